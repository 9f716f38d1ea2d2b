/*
 * Supplies service records for one id through BaseListViewModel, with the repository built lazily.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.viewmodel

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.lawyerclient.bean.enterpriselaw.ServiceRecordBean

class ServiceRecordViewModel : BaseListViewModel<ServiceRecordBean>() {

    private val exclusiveRepository: CompanyRepository by lazy {
        CompanyRepository()
    }


    /**
     * Sends no page or size, and passes the repository's result straight to getListData.
     */
    fun getAppServiceTaKe(loadMore: Boolean, id: String) =
        getListData(loadMore) { exclusiveRepository.getAppServiceTaKe(id) }
}
