/*
 * Wraps the order endpoints of BaseRetrofitClient.baseApiService as suspend calls that list,
 * cancel, confirm, delete and update orders and contact customer service. Every method turns its
 * arguments into JSON with mGson, wraps that through getRequestBody, and sends it as the request
 * body. All methods except updateZorder return the response's apiData(). The class keeps no fields
 * of its own, and each call must run inside a coroutine.
 */
package com.hyphenate.easeui.jveaseui.store.order.viewmodel

import com.alibaba.fastjson.JSONObject
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.store.APIOrderBean
import com.melsaza.basecomponent.bean.store.OrderBean

/**
 * 订单仓库类
 */

class OrderListRepository : BaseRepository() {

    /**
     * 获取用户的所有订单信息
     * @param apiPaginationBean 查询订单的条件信息
     */

    suspend fun getAllZorder(
        apiPaginationBean: APIOrderBean
    ): List<OrderBean> {
        // The whole APIOrderBean is serialized as the request body, so every field it holds goes
        // to the server as the query.
        var result =
            BaseRetrofitClient.baseApiService.getAllZorder(getRequestBody(mGson.toJson(apiPaginationBean)))
        // Only the list field of the unwrapped payload reaches the caller.
        return result.apiData().list
    }

    /**
     * 取消订单时候调用
     */

    suspend fun cancelOrder(ordernumber: String, zshoperid: Int): Any? {
        // The body is a two-key JSON object, for example {"ordernumber":"A1","zshoperid":3}, with
        // the shop id as a number.
        return BaseRetrofitClient.baseApiService.cancelOrder(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "ordernumber" to ordernumber,
                        "zshoperid" to zshoperid
                    )
                )
            )
        ).apiData()
    }

    /**
     * 联系客服
     */

    suspend fun contactKefu(userHxId: String, zshoperid: Int): JSONObject? {
        // The user id is sent under the key hxuserid rather than its parameter name, and the
        // payload comes back as a fastjson JSONObject.
        return BaseRetrofitClient.baseApiService.contactKefu(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "hxuserid" to userHxId,
                        "zshoperid" to zshoperid
                    )
                )
            )
        ).apiData()
    }

    /**
     * 确认收货
     */

    suspend fun confirmReceipt(ordernumber: String, zshoperid: Int): Any? {
        // Uses the same ordernumber and zshoperid body as cancelOrder but sends it to the
        // confirm-receipt endpoint.
        return BaseRetrofitClient.baseApiService.confirmReceipt(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "ordernumber" to ordernumber,
                        "zshoperid" to zshoperid
                    )
                )
            )
        ).apiData()
    }

    /**
     * 删除订单
     */

    suspend fun deleteOrder(ordernumber: String, zshoperid: Int): Any? {
        // Uses the same ordernumber and zshoperid body again, sent to the delete endpoint, and
        // returns whatever apiData() yields.
        return BaseRetrofitClient.baseApiService.deleteOrder(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "ordernumber" to ordernumber,
                        "zshoperid" to zshoperid
                    )
                )
            )
        ).apiData()
    }

    /**
     * 更新订单中的商品信息
     */

    suspend fun updateZorder(ordernumber: String?, zgoodsids: String) {
        // The response is neither unwrapped nor returned, so callers only learn whether the call
        // threw. ordernumber may be null here.
        BaseRetrofitClient.baseApiService.updateZorder(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "ordernumber" to ordernumber,
                        "zgoodsids" to zgoodsids
                    )
                )
            )
        )
    }
}
