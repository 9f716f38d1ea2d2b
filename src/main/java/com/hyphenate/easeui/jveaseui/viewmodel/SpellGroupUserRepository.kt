/*
 * Builds group-member and consultation requests by turning the arguments into JSON with mGson.
 * getRequestBody wraps that JSON, and it is sent through BaseRetrofitClient.baseApiService. The
 * two paging methods return the ApiResult wrapper unchanged, so callers check success themselves.
 * The member-list and consultation methods call apiData() and return only the unwrapped payload.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import com.google.gson.JsonObject
import com.hyphenate.easeui.jveaseui.bean.PaginationBeanAddUser
import com.hyphenate.easeui.jveaseui.bean.PaginationBeanN
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.basecomponent.bean.SpellGroupUserBean
import com.melsaza.http.api.ApiResult

class SpellGroupUserRepository : BaseRepository() {
    /**
     * The whole pagination object is serialized as the body. A null argument becomes the JSON
     * literal null, because Gson serializes a null value that way.
     */
    suspend fun getGroupCustomer(paginationBean: PaginationBeanAddUser?): ApiResult<PaginationBean<SpellGroupUserBean>> {
        return BaseRetrofitClient.baseApiService.getGroupCustomer(
            getRequestBody(
                mGson.toJson(
                    paginationBean
                )
            )
        )
    }


    //群成员分页
    suspend fun getQYGroupCustomer(paginationBean: PaginationBeanN?): ApiResult<PaginationBean<SpellGroupUserBean>> {
        // This matches getGroupCustomer, but it sends a PaginationBeanN body to the
        // getQYGroupCustomer endpoint.
        return BaseRetrofitClient.baseApiService.getQYGroupCustomer(getRequestBody(mGson.toJson(paginationBean)))
    }

    suspend fun groupMemberResponseListN(groupid: String?): PaginationBean<SpellGroupUserBean> {
        // The body holds only groupid and a fixed istype of 3. apiData() returns the page itself
        // instead of the ApiResult wrapper.
        return BaseRetrofitClient.baseApiService.groupMemberResponseListN(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "groupid" to groupid,
                        "istype" to 3
                    )
                )
            )
        ).apiData()
    }

    /**
     * Only the customer, administrator, consult way and type are sent;
     * the location and lawyer fields are sent empty.
     */
    suspend fun createAdminPrivateLawyer(
        customerid: String?,
        customername: String?,
        customerphone: String?,
        lawyeridHx: String?,
        clientId: String?,
        clientHx: String?,
        clientName: String?,
        consultWay: String?,
        lawyerid: String?,
        type: Int,
        province: String?,
        city: String?,
        district: String?,
        town: String?,
        lawyername: String?
    ): JsonObject? {
        // The administrator fields glyid, glyhxid and glyname are filled from clientId, clientHx
        // and clientName. ext is always "pt", and type passes through unchanged. apiData() unwraps
        // the reply to a nullable JsonObject.
        return BaseRetrofitClient.baseApiService.adminPrivateConsultUnit(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "area" to "",
                        "city" to "",
                        "consultWay" to consultWay,
                        "customerid" to customerid,
                        "customername" to customername,
                        "customerphone" to customerphone,
                        "ext" to "pt",
                        "glyhxid" to clientHx,
                        "glyid" to clientId,
                        "glyname" to clientName,
                        "lawyerid" to "",
                        "lawyername" to "",
                        "lawyerphone" to "",
                        "province" to "",
                        "town" to "",
                        "type" to type
                    )
                )
            )
        ).apiData()
    }
}
