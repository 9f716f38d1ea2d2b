/*
 * Loads the company list in pages for BaseListViewModel. Each request wraps the current page
 * mPage, a fixed page size of 10 and the caller's search filter. Only the response's list is
 * handed to getListData.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.viewmodel

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.lawyerclient.bean.api.APIGetCompanyListBean
import com.melsaza.lawyerclient.bean.api.APIGetCompanySearchBean
import com.melsaza.lawyerclient.bean.enterpriselaw.EnterpriseCompanyBean

class CompanyViewModel : BaseListViewModel<EnterpriseCompanyBean>() {

    /**
     * Created lazily, so no repository exists until the first list request.
     */
    private val exclusiveRepository: CompanyRepository by lazy {
        CompanyRepository()
    }


    /**
     * With loadMore true or false the page number comes from mPage, e.g. mPage 2 sends page 2,
     * size 10.
     */
    fun geAppCusomerIndexList(loadMore: Boolean,mAPIgetCustomerZCaseSearchBean: APIGetCompanySearchBean) =
        getListData(loadMore) { exclusiveRepository.geAppCusomerIndexList(APIGetCompanyListBean(mPage, 10,mAPIgetCustomerZCaseSearchBean)).list }
}
