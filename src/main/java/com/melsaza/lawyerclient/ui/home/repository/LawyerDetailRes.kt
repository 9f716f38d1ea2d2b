/*
 * Fetches lawyer, psychology and administrative profiles from the shared base service. Each call
 * wraps its one or two identifiers in a map, serializes it to JSON with the inherited Gson
 * instance and unwraps the reply with apiData().
 */
package com.melsaza.lawyerclient.ui.home.repository

import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.LawyerDetail
import com.melsaza.basecomponent.bean.LawyerInfo

class LawyerDetailRes : BaseRepository() {
    /**获取律师详情 */
    suspend fun getLawyerDetail(id: Int): LawyerDetail {
        // The body is a single-key object, e.g. id = 7 gives {"id":7}.
        return BaseRetrofitClient.baseApiService.getLawyerDetail(getRequestBody(mGson.toJson(mapOf("id" to id))))
            .apiData()
    }

    /**
     * 获取心理咨询师详情
     */
    suspend fun getPourDetail(id: Int): LawyerDetail {
        return BaseRetrofitClient.baseApiService.getPsychologyDetail(getRequestBody(mGson.toJson(mapOf("id" to id))))
            .apiData()
    }

    /** 使用环信id获取行政人员个人信息*/
    suspend fun getAdministrativeExpertByHxuserId(hxuserid: String): LawyerInfo {
        // The identifier is sent under the key "hxuserid", and the reply maps to LawyerInfo rather
        // than LawyerDetail.
        return BaseRetrofitClient.baseApiService.getAdministrativeExpertByHxuserId(getRequestBody(mGson.toJson(mapOf("hxuserid" to hxuserid))))
            .apiData()
    }

    /**
     * Calls the same endpoint as the one-argument getPourDetail but adds "hxid", e.g.
     * {"id":7,"hxid":"u1"}.
     */
    suspend fun getPourDetail(id: Int, hxuserid: String): LawyerDetail {
        return BaseRetrofitClient.baseApiService.getPsychologyDetail(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "id" to id,
                        "hxid" to hxuserid
                    )
                )
            )
        ).apiData()
    }
}
