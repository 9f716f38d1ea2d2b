/*
 * Loads the signed-in user's VIP client list page by page. getMyVipList builds a paged
 * enquiry-service request and passes it to the inherited getListData as a suspend lambda, together
 * with the loadMore flag.
 */
package com.melsaza.lawyerclient.ui.mine.viewmodel

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.VipClientBean
import com.melsaza.lawyerclient.bean.api.APIgetZEnquiryServiceListBean
import com.melsaza.lawyerclient.bean.api.APIgetZEnquiryServiceListSearchBean

class VipClientViewModel : BaseListViewModel<VipClientBean>() {

    private val vipClientRepository by lazy { VipClientRepository() }

    fun getMyVipList(loadMore: Boolean) {
        // The hx id is read once, before the lambda is built, so the request uses this value.
        val userHxId = UserInfoStore.userHxId
        // Page size is fixed at 10 and the page index comes from the inherited mPage. Only the
        // second search field is filled, with the user's hx id.
        getListData(isLoadMore = loadMore, request = {
            val apIgetZEnquiryServiceListBean = APIgetZEnquiryServiceListBean(
                mPage,
                10,
                APIgetZEnquiryServiceListSearchBean(
                    "",
                    userHxId,
                    "",
                    "",
                    0
                )
            )
            vipClientRepository.getMyVipList(apIgetZEnquiryServiceListBean)
                .apiData().list
        })

    }
}
