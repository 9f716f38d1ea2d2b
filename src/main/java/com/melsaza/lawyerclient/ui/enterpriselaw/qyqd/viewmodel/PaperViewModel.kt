/*
 * Loads exam papers for enterprises in pages, mirroring the company list model. Each call packs
 * mPage, a page size of 10 and the ExamEnterprisesBean filter into one request. It then passes the
 * response's list to getListData.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.viewmodel

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.lawyerclient.bean.api.APIGetExamEnterprisesListBean
import com.melsaza.lawyerclient.bean.api.ExamEnterprisesBean
import com.melsaza.lawyerclient.bean.enterpriselaw.PaperListBean

class PaperViewModel : BaseListViewModel<PaperListBean>() {

    private val exclusiveRepository: CompanyRepository by lazy {
        CompanyRepository()
    }


    /**
     * loadMore is forwarded unchanged; only the request's page value varies, taken from mPage.
     */
    fun viewExamEnterprises(loadMore: Boolean, mAPIgetCustomerZCaseSearchBean: ExamEnterprisesBean) =
        getListData(loadMore) { exclusiveRepository.viewExamEnterprises(APIGetExamEnterprisesListBean(mPage, 10,mAPIgetCustomerZCaseSearchBean)).list }

}
