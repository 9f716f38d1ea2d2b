/*
 * Drives the order hall screens. The list methods run inside the inherited getListData, handing it
 * a block that builds a page request from mPage with a fixed page size of 10 and returns that
 * page's list. The type and grab calls launch coroutines and post their results to LiveData for
 * observers. All network work goes through one lazily created OrderRepository.
 */
package com.melsaza.lawyerclient.ui.order.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.ConsulTypeBean
import com.melsaza.http.api.ApiException
import com.melsaza.lawyerclient.bean.DocPaginationBean
import com.melsaza.lawyerclient.bean.DocSearchBean
import com.melsaza.lawyerclient.bean.IndexHalBean
import com.melsaza.lawyerclient.bean.PaginationBean
import com.melsaza.lawyerclient.bean.SearchBean

/**
 * 功能：订单
 **/
open class OrderViewModel : BaseListViewModel<IndexHalBean>() {

    private val orderRepository by lazy { OrderRepository() }

    /**
     * 订单搜索中的订单类别列表
     */
    val orderTypes = MutableLiveData<MutableList<ConsulTypeBean>>()

    /**
     * 抢单结果
     */
    val robResult = MutableLiveData<JSONObject>()

    val showToast = MutableLiveData<String>()

    /**
     * 获取公共大厅列表
     */
    fun getOrderList(isLoaderMore: Boolean,searchBean: SearchBean){
        getListData(isLoaderMore) {
            val paginationBean = PaginationBean(mPage, 10,searchBean)
            orderRepository.getOrderList(paginationBean).apiData().list
        }
    }

    /**
     * 获取文书类别大厅列表
     */
    fun getDocumentOrderList(isLoaderMore: Boolean, searchBean: DocSearchBean){
        getListData(isLoaderMore) {
            val paginationBean = DocPaginationBean(mPage, 10,searchBean)
            orderRepository.getDocumentOrderList(paginationBean).apiData().list
        }
    }


    /**
     * 获取订单类型
     */
    fun getOrderType(){
        launch {
            // The 0 is passed unchanged to the inherited getOrderType, and the result is turned
            // into a new MutableList before posting.
            val orderTypeBeans = orderRepository.getOrderType(0)
            orderTypes.postValue(orderTypeBeans.toMutableList())
        }
    }

    /**
     * 根据订单参数抢单
     */
    fun robOrder(item: IndexHalBean){
        // Failure messages reach showToast, and robResult
        // is not posted.
        launch({ e ->
            if(e is ApiException){
                showToast.postValue(e.message)
            } else {
                // Errors that are not ApiException may carry no message, so toString() is the
                // fallback and this branch never posts null.
                showToast.postValue(e.message ?: e.toString())
            }
        }){
            val robRes = orderRepository.robOrder(item)
            robResult.postValue(robRes)
        }
    }


}
