/*
 * Fetches lawyer details, expert and staff details, points records and a device flag by posting
 * small JSON bodies to two Retrofit services. Each method puts one key into a map, turns it into
 * JSON with Gson, wraps it with getRequestBody and calls the matching endpoint. Three calls go
 * through BaseRetrofitClient and three through LawyerRetrofitClient. All but getDeviceById unwrap
 * the reply with apiData.
 */
package com.melsaza.lawyerclient.ui.mine.viewmodel

import com.google.gson.Gson
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.ExpertAndAdminStaffInfoDetail
import com.melsaza.basecomponent.bean.ExpertInfo
import com.melsaza.basecomponent.bean.LawyerDetail
import com.melsaza.basecomponent.bean.PersonIntegralBean
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.EarnIntegralBean

/**
 * 描述:我的页面
 *
 */
class MineRepository : BaseRepository() {

    /**
     * 获取个人信息
     *
     */
    suspend fun getLawyerDetail(id: Int): LawyerDetail {
        // The map holds only the key id, so the body is a one-field JSON object. For id 7 it reads
        // {"id":7}, and the number is unquoted because the map's values are Int.
        val map = mutableMapOf<String, Int>()
        map["id"] = id
        val json = mGson.toJson(map)
        return BaseRetrofitClient.baseApiService.getLawyerDetail(getRequestBody(json))
            .apiData()
    }

    /**
     * 获取专家和客服信息
     */
    suspend fun getExpertAndAdministrativeStaffDetail(id: Int): List<ExpertAndAdminStaffInfoDetail> {
        val map = mutableMapOf<String, Int>()
        map["id"] = id
        val json = mGson.toJson(map)
        return BaseRetrofitClient.baseApiService.getExpertAndAdminStaffDetail(
            getRequestBody(
                json
            )
        ).apiData()
    }

    /**
     * The key here is hxuserid with a String value, so the JSON value is quoted, as in
     * {"hxuserid":"abc"}.
     */
    suspend fun getAdministrativeExpertByHxuserId(hxid:String): ExpertInfo {
        val map = mutableMapOf<String, String>()
        map["hxuserid"] = hxid
        val json = mGson.toJson(map)
        return BaseRetrofitClient.baseApiService.getAdministrativeExpertByHxuserId2(
            getRequestBody(
                json
            )
        ).apiData()
    }

    suspend fun getZintegralflow(customerid: String): EarnIntegralBean {
        val map = mutableMapOf<String, String>()
        map["customerid"] = customerid
        val json = mGson.toJson(map)
        return LawyerRetrofitClient.apiService.getZintegralflow(getRequestBody(json))
            .apiData()
    }

    /**
     * This builds the same customerid body as getZintegralflow but sends it to a different
     * endpoint.
     */
    suspend fun getPersonalIntegral(customerid: String): PersonIntegralBean {
        val map = mutableMapOf<String, String>()
        map["customerid"] = customerid
        val json = mGson.toJson(map)
        return LawyerRetrofitClient.apiService.getPersonalIntegral(getRequestBody(json)).apiData()
    }

    /**
     * The reply's success field is returned directly rather than through apiData, and the JSON
     * comes from a new Gson instance instead of mGson.
     */
    suspend fun getDeviceById(id: String): Int {
        val map = mutableMapOf<String, String>()
        map["id"] = id
        val json = Gson().toJson(map)
        return LawyerRetrofitClient.apiService.getDeviceById(getRequestBody(json))
            .success
    }


}
