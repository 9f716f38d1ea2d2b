/*
 * Calls three refund endpoints on the shared base API service. Each method serializes its
 * arguments to JSON with mGson, wraps the JSON through getRequestBody, and unwraps the reply with
 * apiData. They are suspend functions, so callers must run them inside a coroutine.
 */
package com.hyphenate.easeui.jveaseui.store.refund.viewmodel

import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.store.RefundInfoBean

class RefundRepository : BaseRepository() {

    /**
     * Sends the whole RefundInfoBean as the request body.
     */
    suspend fun addZRefund(refund: RefundInfoBean) = BaseRetrofitClient.baseApiService.addZRefund(
        getRequestBody(mGson.toJson(refund))
    ).apiData()

    /**
     * Sends ordernumber and zgoodsid as a two-key JSON object.
     */
    suspend fun getZrefund(
        ordernumber: String?,
        zgoodsid: Int
    ) = BaseRetrofitClient.baseApiService.getZrefund(
        getRequestBody(
            mGson.toJson(
                mapOf(
                    "ordernumber" to ordernumber, "zgoodsid" to zgoodsid
                )
            )
        )
    ).apiData()

    /**
     * Sends the same two keys as getZrefund, plus the id of the refund.
     */
    suspend fun cancelZrefund(
        ordernumber: String?,
        zgoodsid: Int,
        id: Int
    ) = BaseRetrofitClient.baseApiService.cancelZrefund(
        getRequestBody(
            mGson.toJson(
                mapOf(
                    "ordernumber" to ordernumber, "zgoodsid" to zgoodsid, "id" to id
                )
            )
        )
    ).apiData()

}
