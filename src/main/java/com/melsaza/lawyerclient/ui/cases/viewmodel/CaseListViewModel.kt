/*
 * Loads a searchable, paged list of cases into BaseListViewModel and a single case's detail into
 * getCaseDetail, both through CaseRepository.
 */
package com.melsaza.lawyerclient.ui.cases.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.CaseDetailClientBean
import com.melsaza.lawyerclient.bean.MyCaseListBean
import com.melsaza.lawyerclient.bean.PaginationBean
import com.melsaza.lawyerclient.bean.SearchBean

class CaseListViewModel : BaseListViewModel<MyCaseListBean>() {
    private val orderRepository by lazy { CaseRepository() }

    val getCaseDetail = MutableLiveData<CaseDetailClientBean?>()
    val myCaseList = MutableLiveData<List<MyCaseListBean>>()

    fun getCaseList(isLoaderMore: Boolean, searchBean: SearchBean) {
        getListData(isLoaderMore) {
            // Each request pairs the base class's current mPage with a fixed 10 and the caller's
            // search filter.
            val bean = PaginationBean(mPage, 10, searchBean)
            val mapList = orderRepository.getCaseList(bean).apiData()
            // Only the list field of the response goes back to getListData.
            mapList.list
        }
    }

    fun getCase(caseid: String) {
        // Any failure sets the value to null, so observers must treat null as a failed load rather
        // than as an empty case.
        launch(onError = { getCaseDetail.value = null }) {
            getCaseDetail.value = orderRepository.getCase(caseid).apiData()
        }
    }
}
