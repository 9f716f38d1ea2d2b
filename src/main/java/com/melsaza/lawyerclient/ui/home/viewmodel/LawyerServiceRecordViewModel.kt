/*
 * Fetches pages of ServiceRecord items through BaseListViewModel's getListData. Each call builds a
 * search and pagination request from the current page and hands it to ServiceRecordRes.
 */
package com.melsaza.lawyerclient.ui.home.viewmodel

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.lawyerclient.bean.APIPaginationBean
import com.melsaza.lawyerclient.bean.APISearchBean
import com.melsaza.lawyerclient.bean.ServiceRecord
import com.melsaza.lawyerclient.ui.home.repository.ServiceRecordRes

class LawyerServiceRecordViewModel : BaseListViewModel<ServiceRecord>() {
    val res = ServiceRecordRes()

    fun getServiceRecord(loadMore: Boolean, id: Int, type: Int?) {
        getListData(loadMore) {
            // Only the last two search fields are set, from id and the nullable type; every other
            // filter stays null.
            val search = APISearchBean(null, null, null, null, null, null, null, null, null, null, id, type)
            // The page size is fixed at 10, and mPage comes from BaseListViewModel.
            val pagination = APIPaginationBean(mPage, 10, search)
            res.getServiceRecord(pagination)
        }
    }
}
