/*
 * Sends group-removal requests to the backend: each method packs its arguments into a map,
 * serializes it with the inherited Gson instance, wraps the JSON through getRequestBody and awaits
 * the matching call on the shared Retrofit API service, returning the raw JsonObject reply.
 */
package com.hyphenate.easeui.jveaseui.store.home.viewmodel

import com.google.gson.JsonObject
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository

class GroupRepository : BaseRepository() {

    /**
     * The numeric id is sent as a string (id 7 becomes "7"), so every map value is a String.
     */
    suspend fun removeGroupByUser(customerId:String,id:Int,groupHxId:String): JsonObject {
        return BaseRetrofitClient.baseApiService.removeGroupByUser(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "customerId" to customerId,
                        "id" to id.toString(),
                        "groupHxId" to groupHxId
                    )
                )
            )
        )
    }

    /**
     * Sends the same fields as removeGroupByUser plus the company name, under the lowercase key
     * companyname rather than camel case.
     */
    suspend fun removeGroupByUserQY(customerId:String,id:Int,groupHxId:String,companyName:String): JsonObject {
        return BaseRetrofitClient.baseApiService.removeGroupByUserQY(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "customerId" to customerId,
                        "id" to id.toString(),
                        "groupHxId" to groupHxId,
                        "companyname" to companyName
                    )
                )
            )
        )
    }
}
