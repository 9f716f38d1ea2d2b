/*
 * Wraps several lawyer-side endpoints as suspend calls. Each method turns its arguments into JSON
 * with mGson, wraps that through getRequestBody from BaseRepository, and calls
 * LawyerRetrofitClient.apiService. The two record queries unwrap the response with apiData into a
 * PaginationBean. The company calls hand back the service result as it comes.
 */
package com.melsaza.lawyerclient.ui.home.repository

import com.google.gson.JsonObject
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.GroupCompanyInfo
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.http.api.ApiResult
import com.melsaza.lawyerclient.api.ApiService
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.APIPaginationBean
import com.melsaza.lawyerclient.bean.ServiceRecord

class ServiceRecordRes : BaseRepository() {
    /**
     * Keeps only the list of the page, so the caller loses any paging fields the bean carries.
     */
    suspend fun getServiceRecord(apiPaginationBean: APIPaginationBean?): List<ServiceRecord> {
        val apiResult = LawyerRetrofitClient.apiService.getLawyerServiceRecord(getRequestBody(mGson.toJson(apiPaginationBean)))
        return apiResult.apiData<PaginationBean<ServiceRecord>>().list
    }

    /**
     * Unlike getServiceRecord, this returns the whole PaginationBean, and it posts to
     * getPmmediatorDetail.
     */
    suspend fun getExpertServiceRecord(apiPaginationBean: APIPaginationBean?): PaginationBean<ServiceRecord> {

        val apiResult = LawyerRetrofitClient.apiService.getPmmediatorDetail(getRequestBody(mGson.toJson(apiPaginationBean)))
        return apiResult.apiData<PaginationBean<ServiceRecord>>()
    }

    suspend fun getCompanyCheckLawyerJoin(lawyerId: String?, companyName: String?): JsonObject{
       return LawyerRetrofitClient.apiService.getCompanyCheckLawyerJoin(getRequestBody(mGson.toJson(mapOf("lawyerId" to lawyerId, "companyName" to companyName))))
    }

    suspend fun companyInfo(companyName:String?,groupHxId:String?):GroupCompanyInfo
    {
       return LawyerRetrofitClient.apiService.companyInfo(getRequestBody(mGson.toJson(mapOf("groupHxId" to groupHxId,"companyName" to companyName))))
    }
    /**
     * The key here is sent as lowercase companyname, not companyName as in the two calls above, so
     * the map must be kept as written.
     */
    suspend fun getSmallGroupid(companyName:String?,dadgroupid:String?): JsonObject {
        return LawyerRetrofitClient.apiService.getSmallGroupid(getRequestBody(mGson.toJson(mapOf("companyname" to companyName,"dadgroupid" to dadgroupid))))
    }
}
