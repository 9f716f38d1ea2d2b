/*
 * Holds no state and forwards each suspend call to a Retrofit service, returning the unwrapped
 * result. The three list queries serialize an APIPaginationBean to JSON. The two consult-creation
 * calls build ad hoc maps whose keys differ from the parameter names. addHXConsult instead passes
 * named arguments to a second service and returns its list without apiData(). It also reads the
 * current user's ids from UserInfoStore at call time.
 */
package com.melsaza.lawyerclient.ui.home.repository

import com.google.gson.JsonObject
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.basecomponent.bean.RecommendLawerBean
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.APIPaginationBean
import com.melsaza.lawyerclient.bean.TeleChat

class FilterSearchRepository : BaseRepository() {

    /**
     * 使用多条件过滤查询律师或行政助理 - 认证律师
     */
    suspend fun getAuthenticationLawyer(mAPIPaginationBean: APIPaginationBean): PaginationBean<RecommendLawerBean> {
        // run only evaluates the block, so apiData() applies to the service result exactly as a
        // direct call would.
        return run {
            LawyerRetrofitClient.apiService.getAuthenticationLawyer(getRequestBody(mGson.toJson(mAPIPaginationBean)))
        }.apiData()
    }

    /**
     * 获取系统推荐咨询列表 - 认证律师
     */
    suspend fun getRmtjExpertList(mAPIPaginationBean: APIPaginationBean): PaginationBean<RecommendLawerBean> {
        return run {
            LawyerRetrofitClient.apiService.rmtjGetExpertList(getRequestBody(mGson.toJson(mAPIPaginationBean)))
        }.apiData()
    }

    /**
     * 获取系统推荐咨询列表 - 行政助理
     */
    suspend fun getRmtjAdministrativeStaffList(mAPIPaginationBean: APIPaginationBean): PaginationBean<RecommendLawerBean> {
        return run {
            LawyerRetrofitClient.apiService.rmtjGetAdministrativeStaffList(getRequestBody(mGson.toJson(mAPIPaginationBean)))
        }.apiData()
    }

    /**
     * 创建会话
     */
    suspend fun createConversation(
        lawyeridHx: String, clientId: String, clientHx: String, clientName: String, consultWay: Int,
        lawyerid: String, type: Int, province: String, city: String, district: String, street: String
    ): JsonObject {
        // Parameter names do not match the JSON keys. lawyeridHx is sent as "lawyerphone",
        // clientHx as "customerphone", district as "area" and street as "town". For example,
        // street = "Main St" produces "town":"Main St".
        return LawyerRetrofitClient.apiService.AddConsul(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "lawyerphone" to lawyeridHx,
                        "customerid" to clientId,
                        "customerphone" to clientHx, "customername" to clientName,
                        "consultWay" to consultWay, "lawyerid" to lawyerid, "type" to type,
                        "province" to province,
                        "city" to city, "area" to district, "town" to street
                    )
                )
            )
        ).apiData()
    }

    /**
     * 环信添加会话记录
     */
    suspend fun addHXConsult(lawyerHx: String, lawyerId: String): List<TeleChat> {
        // sourceType, type, title and phoneType are fixed literals, and lerName is always empty.
        // The customer side comes from UserInfoStore (rHxId as cusUserId, rCustomerId as
        // cusPhone), while lawyerId is sent as lerPhone.
        return LawyerRetrofitClient.jlApiService.addHXConsult(
            sourceType = "1", type = "1", title = "案件委托", phoneType = "0",
            cusUserId = UserInfoStore.rHxId, lerUserId = lawyerHx, cusPhone = UserInfoStore.rCustomerId,
            lerPhone = lawyerId, lerName = ""
        )
    }

    /**
     * 添加客服咨询会话
     */
    suspend fun addServiceConsult(customerId: String, customerPhone: String, customerName: String): String {
        // Uses the shared base service rather than LawyerRetrofitClient and sends only the three
        // customer fields.
        return BaseRetrofitClient.baseApiService.addSertviceCons(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "customerid" to customerId, "customerphone" to customerPhone,
                        "customername" to customerName
                    )
                )
            )
        ).apiData()
    }
}
