/*
 * Exposes the dialog-related API calls of BaseRetrofitClient as suspend functions. Most of them
 * serialize a map, or an empty JsonObject, with mGson and wrap it through getRequestBody.
 * getAllZlivetype is the exception: it passes its map as is and unwraps a paginated response down
 * to its list.
 */
package com.melsaza.basecomponent.dialog.viewmodel

import com.google.gson.JsonObject
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.AreaBean
import com.melsaza.basecomponent.bean.LiveType
import com.melsaza.basecomponent.bean.PaginationBean

class DialogRepository : BaseRepository() {

    suspend fun getArea(): List<AreaBean> {
        // An empty JsonObject serializes to an empty JSON object, so the request carries no
        // parameters.
        return BaseRetrofitClient.baseApiService.getArea(getRequestBody(mGson.toJson(JsonObject()))).apiData()
    }

    suspend fun getParentArea(parentCode: String): List<AreaBean> {
        return BaseRetrofitClient.baseApiService.getParentArea(getRequestBody(
            mGson.toJson(mapOf("parentCode" to parentCode))
        )).apiData()
    }

    suspend fun getAllZlivetype(mapOf: Map<String, Int?>): MutableList<LiveType> {
        return BaseRetrofitClient.baseApiService.getAllZlivetype(
            mapOf
        ).apiData<PaginationBean<LiveType>>().list
    }

    suspend fun updatePmmediateApply(map: Map<String, String?>): String {
        return BaseRetrofitClient.baseApiService.updatePmmediateApply(
            getRequestBody(mGson.toJson(map))
        ).apiData()
    }

    suspend fun notaryEvaluate(map: Map<String, Any?>): Int {
        return BaseRetrofitClient.baseApiService.notaryEvaluate(
            getRequestBody(mGson.toJson(map))
        ).success
    }
}
