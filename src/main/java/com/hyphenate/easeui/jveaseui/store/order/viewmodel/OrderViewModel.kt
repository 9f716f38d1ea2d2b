/*
 * Backs an order list screen: getAllZorder loads pages of orders through the base list loader, and
 * each order action calls OrderListRepository inside launch. Cancel, confirm and delete report
 * through their own LiveData, contacting the shop's support posts JSON or an error message, and
 * updateZorder reports nothing.
 */
package com.hyphenate.easeui.jveaseui.store.order.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.store.APIOrderBean
import com.melsaza.basecomponent.bean.store.OrderBean
import com.melsaza.basecomponent.bean.store.SearchbeanOrder
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiException

class OrderViewModel : BaseListViewModel<OrderBean>() {


    private val res = OrderListRepository()

    val cancelOp = MutableLiveData<Boolean>()
    val confirmOp = MutableLiveData<Boolean>()
    val deleteOp = MutableLiveData<Boolean>()

    //环信  kf 联系客服
    val shopKf = MutableLiveData<JSONObject>()
    val shopKfErr = MutableLiveData<String>()

    fun getAllZorder(loadMore: Boolean, searchbeanProduct: SearchbeanOrder) {
        // Each request asks for 10 orders at the base class's mPage, passing the search filter
        // through unchanged.
        getListData(loadMore) {
            val apiOrderBean = APIOrderBean(
                mPage,
                10,
                searchbeanProduct
            )
            res.getAllZorder(apiOrderBean)
        }

    }

    fun cancelOrder(ordernumber: String, zshoperid: Int) {

        // This flag is only written from the error callback: an ApiException with code 1 posts
        // true, any other code posts false, and other exceptions leave it unchanged.
        launch({
            if (it is ApiException) {
                cancelOp.value = it.code == 1
            }
        }) {
            res.cancelOrder(ordernumber, zshoperid)
        }
    }

    //联系客服  环信 字段  Zshoperid
    fun contactKefu(zshoperid: Int) {

        launch({
            if (it is ApiException) {
                shopKfErr.value = it.message
            }
        }) {
            // The stored user ID is read on every call and sent with the shop ID.
            val userHxId = UserInfoStore.getUserHxId()
            shopKf.value =  res.contactKefu(userHxId,zshoperid)
        }
    }

    fun confirmReceipt(ordernumber: String, zshoperid: Int) {

        launch({
            if (it is ApiException) {
                confirmOp.value = it.code == 1
            }
        }) {
            res.confirmReceipt(ordernumber, zshoperid)
        }
    }

    fun deleteOrder(ordernumber: String, zshoperid: Int) {

        launch({
            if (it is ApiException) {
                deleteOp.value = it.code == 1
            }
        }) {
            res.deleteOrder(ordernumber, zshoperid)
        }
    }

    fun updateZorder(ordernumber: String?, zgoodsids: String) {

        // No error callback is given, so observers get no result from this call.
        launch {
            res.updateZorder(ordernumber, zgoodsids)
        }

    }

}
