/*
 * Suspend network calls for the store screens: adding to the cart, buying now and loading area
 * lists. Each method serializes its arguments to JSON with mGson, wraps the result with
 * getRequestBody and unwraps the response with apiData. All four insertCard overloads hit the same
 * insertCart endpoint and differ only in how the body is built.
 */
package com.hyphenate.easeui.jveaseui.store.dialog.viewmodel

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.AreaBean
import com.melsaza.basecomponent.bean.store.OrderBean
import com.melsaza.basecomponent.bean.store.ProductAddCart

class StoreRepository : BaseRepository() {

    /**
     * Builds the body from the fields goodsid, userid, num and hxuserid.
     */
    suspend fun insertCard(id: Int, num: Int, userId: String, clinetHXId: String) =
        BaseRetrofitClient.baseApiService.insertCart(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "goodsid" to id,
                        "userid" to userId,
                        "num" to num,
                        "hxuserid" to clinetHXId
                    )
                )
            )
        ).apiData<Any>()

    suspend fun buyNow(mapOf: Map<String, Any?>) =
        BaseRetrofitClient.baseApiService.buyNow(
            getRequestBody(mGson.toJson(mapOf))
        ).apiData<List<OrderBean>>()

    /**
     * Sends an empty JSON object as the body.
     */
    suspend fun getArea() = BaseRetrofitClient.baseApiService.getArea(getRequestBody(mGson.toJson(JsonObject()))).apiData()
    suspend fun getParentArea(parentCode: String) = BaseRetrofitClient.baseApiService.getParentArea(getRequestBody(mGson.toJson(mapOf("parentCode" to parentCode)))).apiData()

    /**
     * This overload passes the JsonArray to getRequestBody as it is, without converting it through
     * mGson first.
     */
    suspend fun insertCard(jsonArray: JsonArray) =
        BaseRetrofitClient.baseApiService.insertCart(
            getRequestBody(jsonArray)
        ).apiData<Any>()

    suspend fun insertCard(list: List<ProductAddCart>) =
        BaseRetrofitClient.baseApiService.insertCart(
            getRequestBody(mGson.toJson(list))
        ).apiData<Any>()

    suspend fun insertCard(mapOf: Map<String, Any?>) =
        BaseRetrofitClient.baseApiService.insertCart(
            getRequestBody(mGson.toJson(mapOf))
        ).apiData<Any>()
}
