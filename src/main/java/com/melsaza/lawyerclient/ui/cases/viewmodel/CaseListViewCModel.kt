/*
 * Fetches the client-side case list for a case id through CaseCRepository and hands the unwrapped
 * data to the base class through getListData.
 */
package com.melsaza.lawyerclient.ui.cases.viewmodel

import androidx.lifecycle.MutableLiveData
import com.hyphenate.easeui.jveaseui.cases.viewmodel.CaseCRepository
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.MyCaseListClientBean

class CaseListViewCModel : BaseListViewModel<MyCaseListClientBean>() {
    private val orderRepository by lazy { CaseCRepository() }

    val myCaseList = MutableLiveData<List<MyCaseListClientBean>>()

    fun getCaseList(isLoaderMore: Boolean, caseid: String) {
        getListData(isLoaderMore) {
            orderRepository.getCaseList(caseid).apiData()
        }
    }
}
