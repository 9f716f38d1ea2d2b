/*
 * Fetches a community's exam list through the base class's list loading. It also asks the
 * repository whether the current lawyer may still take a given exam and publishes that answer in
 * checkExamIsTrueLiveData.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.exams.model

import androidx.lifecycle.MutableLiveData

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.villagedwelling.Exams
import com.melsaza.lawyerclient.ui.villagedwelling.VillgeDwellingRepository

class ExamsModel : BaseListViewModel<Exams>(){

    private val villgeDwellingRepository by lazy { VillgeDwellingRepository() }

    val checkExamIsTrueLiveData = MutableLiveData<Boolean>()


    /**
     * 查询服务到的村居考试
     */
    fun getVillageExamsList(isLoaderMore: Boolean, communityId: String) {
        getListData(isLoaderMore) { villgeDwellingRepository.getVillageExamsList(communityId) }
    }

    /**
     * 验证试卷是否考试，true：未考试，则可以进行考试；false：已完成考试
     */
    fun checkExamIsTrue(examinaId: String) {
        // No check is made and no value is posted while no lawyer id is stored.
        UserInfoStore.lawyerId?.let { lawyerId ->
            launch {
                    checkExamIsTrueLiveData.value = villgeDwellingRepository.checkExamIsTrue(lawyerId, examinaId)
        }
        }
    }

}
