package com.melsaza.lawyerclient.ui.enterprise.publiservice.viewmodel

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.enterprise.MenZhen
import com.melsaza.lawyerclient.ui.enterprise.publiservice.PublicServiceRepository

/**
 * Legal clinic (门诊) service applications of the current lawyer, 10 a page, filtered by status.
 */
class LegalClinicViewModel : BaseListViewModel<MenZhen>() {

    private val repository by lazy { PublicServiceRepository() }

    fun getCGServiceLawyerApplyByLawyerId(isLoadMore: Boolean, status: String) {
        getListData(isLoadMore) {
            repository.getCGServiceLawyerApplyByLawyerId(UserInfoStore.getLawyerId() ?: "", status, mPage, 10)
        }
    }

    /**
     * The status sent for a tab: "" (all), 待开始, 整改中 or 已完成.
     */
    fun getStatus(index: Int): String {
        return when (index) {
            1 -> "待开始"
            2 -> "整改中"
            3 -> "已完成"
            else -> ""
        }
    }
}
