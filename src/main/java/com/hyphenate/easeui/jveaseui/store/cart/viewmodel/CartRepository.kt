/*
 * Wraps four cart endpoints of the shared Retrofit service. Each method puts its arguments into a
 * one- or two-key map and serialises it to JSON with Gson. It then wraps the JSON with
 * getRequestBody and returns the response unwrapped by apiData, suspending until the call
 * finishes.
 */
package com.hyphenate.easeui.jveaseui.store.cart.viewmodel

import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository

class CartRepository : BaseRepository() {

    //查询购物车
    suspend fun queryCart(userHxId: String?) =
        BaseRetrofitClient.baseApiService.queryCart(getRequestBody(mGson.toJson(mapOf("hxuserid" to userHxId)))).apiData()

    //修改购物车
    suspend fun updateZcart(id: Int, num: Int) =
        BaseRetrofitClient.baseApiService.updateZcart(getRequestBody(mGson.toJson(mapOf("id" to id, "num" to num)))).apiData()

    //删除购物车
    suspend fun deleteZcartById(id: Int) =
        BaseRetrofitClient.baseApiService.deleteZcartById(getRequestBody(mGson.toJson(mapOf("id" to id)))).apiData()

    //结算
    suspend fun settlementButton(ids: List<Int>?) =
        BaseRetrofitClient.baseApiService.settlementButton(getRequestBody(mGson.toJson(mapOf("idlist" to ids)))).apiData()
}
