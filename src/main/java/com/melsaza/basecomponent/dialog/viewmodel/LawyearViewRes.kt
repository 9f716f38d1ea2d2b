/*
 * Sends company and consult-session requests for the lawyer view. Each request collects its
 * parameters into a map, serializes it with mGson and wraps it through getRequestBody. companyInfo
 * returns the service response as it comes. createConversationPt unwraps its response with
 * apiData() into a JsonObject.
 */
package com.melsaza.basecomponent.dialog.viewmodel

import com.google.gson.JsonObject
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.GroupCompanyInfo

class LawyearViewRes : BaseRepository() {

    suspend fun companyInfo(companyName: String, groupHxId: String): GroupCompanyInfo {
        return BaseRetrofitClient.baseApiService.companyInfo(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "companyName" to companyName,
                        "groupHxId" to groupHxId
                    )
                )
            )
        )
    }


    /**
     * 创建会话
     */
    suspend fun createConversationPt(
        lawyeridHx: String,
        clientId: String,
        clientHx: String,
        clientName: String,
        consultWay: Int,
        lawyerid: String,
        type: Int,
        province: String,
        city: String,
        district: String,
        town: String
    ): JsonObject {

        // Parameter names differ from the JSON keys: lawyeridHx is sent as "lawyerphone", clientHx
        // as "customerphone" and district as "area". "ext" is always "pt" whatever the caller
        // passes. Several parameters are Strings of the same type, so a caller that swaps two
        // positional arguments still compiles but sends values under the wrong keys.
        return BaseRetrofitClient.baseApiService.AddConsultSession(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "lawyerphone" to lawyeridHx,
                        "customerid" to clientId,
                        "customerphone" to clientHx,
                        "customername" to clientName,
                        "consultWay" to consultWay,
                        "lawyerid" to lawyerid,
                        "type" to type,
                        "province" to province,
                        "city" to city,
                        "area" to district,
                        "town" to town,
                        "ext" to "pt"
                    )
                )
            )
        ).apiData()

    }

}
