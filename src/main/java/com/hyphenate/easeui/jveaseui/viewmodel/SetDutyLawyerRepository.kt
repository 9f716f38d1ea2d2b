/*
 * Suspend repository calls for a group's duty lawyers: a paged list, adding one, removing one, and
 * adding a member by mobile number. Each call serializes its arguments with the inherited mGson,
 * wraps them with getRequestBody and sends them through baseApiService. All but delGroupArrgerLaw
 * pass the reply through apiData().
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import com.google.gson.JsonObject
import com.hyphenate.easeui.model.AddGroupArrgerBean
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.GetGroupArrgerBean
import com.melsaza.basecomponent.bean.PaginationGroupMemberBean

class SetDutyLawyerRepository : BaseRepository() {

    suspend fun getGroupArrgerList(
        index: Int, groupid: String
    ): PaginationGroupMemberBean<GetGroupArrgerBean> {
        // Page size is fixed at 20 and the group id is nested, so index 2 and groupid "g1" give
        // {"indexPage":2,"pageSize":20,"searchbean":{"groupid":"g1"}}.
        val requestBody = getRequestBody(mGson.toJson(
            mapOf(
                "indexPage" to index,
                "pageSize" to 20,
                "searchbean" to mapOf("groupid" to groupid),
            )
        ))
        return BaseRetrofitClient.baseApiService.getGroupArrgerList(requestBody).apiData()
    }

    suspend fun addGroupArrger(
        addGroupArrgerBean: AddGroupArrgerBean
    ): JsonObject {
        // The whole bean is the body, so its Gson mapping decides the JSON keys.
        val requestBody = getRequestBody(mGson.toJson(addGroupArrgerBean))
        return BaseRetrofitClient.baseApiService.addGroupArrger(requestBody).apiData()
    }

    suspend fun delGroupArrgerLaw(
        groupid: String,
        userid: Int?,
        userhxid: String
    ): JsonObject {
        return BaseRetrofitClient.baseApiService.delGroupArrgerLaw(
                getRequestBody(
            mGson.toJson(
               mapOf(
                   "groupid" to groupid,
                   "userid" to userid,
                   "userhxid" to userhxid
               )
            )
        ))
    }

    suspend fun addGroupMember(
        groupid: String,
        lawermobile: String,
        isType: Int?
    ):String{
        // The mobile number is sent as customerMobile and the type as istype.
        val requestBody = getRequestBody(mGson.toJson(
            mapOf(
                "groupid" to groupid,
                "customerMobile" to lawermobile,
                "istype" to isType
            )
        ))

        return BaseRetrofitClient.baseApiService.addGroupMember(requestBody).apiData()
    }

}
