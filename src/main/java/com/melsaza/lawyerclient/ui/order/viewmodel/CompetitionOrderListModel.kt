/*
 * Backs the competition order list by paging enquiry services through the base list loader and
 * loading order categories into orderTypes, both from OrderRepository.
 */
package com.melsaza.lawyerclient.ui.order.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.ConsulTypeBean
import com.melsaza.lawyerclient.bean.EnquiryServiceBean
import com.melsaza.lawyerclient.bean.PaginationBean2
import com.melsaza.lawyerclient.bean.SearchBean2

class CompetitionOrderListModel : BaseListViewModel<EnquiryServiceBean>() {
    private val orderRepository: OrderRepository by lazy { OrderRepository() }

    val orderTypes = MutableLiveData<MutableList<ConsulTypeBean>>()

    fun getZEnquiryServiceList(isLoaderMore: Boolean, searchBean: SearchBean2) {
        getListData(isLoaderMore) {
            // Each request asks for page mPage with 10 items filtered by searchBean, and only the
            // response's list is handed to getListData.
            orderRepository.getZEnquiryServiceList(PaginationBean2(mPage, 10, searchBean)).list
        }
    }

    //获取订单类型
    fun getOrderType() {
        launch {
            val list = orderRepository.getOrderType(0)
            orderTypes.postValue(list.toMutableList())
        }
    }

}
