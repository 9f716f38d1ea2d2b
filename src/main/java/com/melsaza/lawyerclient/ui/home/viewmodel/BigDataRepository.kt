/*
 * Fetches case, court and lawyer data over the network for the home screen. Each suspend method
 * builds a request from its arguments, calls the matching endpoint on the shared
 * LawyerRetrofitClient service, and unwraps the reply with apiData. Six methods serialize an
 * APIPaginationBean to JSON through the inherited mGson and getRequestBody, and return only the
 * list from the reply.
 */
package com.melsaza.lawyerclient.ui.home.viewmodel

import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.APIPaginationBean
import com.melsaza.lawyerclient.bean.BigData
import com.melsaza.lawyerclient.bean.BigDatalist

class BigDataRepository : BaseRepository() {

    /**
     * userId goes under the key "hxuserid", so "42" becomes {"hxuserid":"42"}; the whole BigData
     * is returned, not just its list.
     */
    suspend fun getBigDataList(userId: String): BigData {
        val mRequestBody =
            this.getRequestBody(mGson.toJson(mapOf("hxuserid" to userId)))
        return LawyerRetrofitClient.apiService.getBigDataList(mRequestBody).apiData()
    }

    /**
     * The bean is serialized as it stands, so the paging fields the caller set reach the server
     * unchanged.
     */
    suspend fun getCaseDetail(mAPIPaginationBean: APIPaginationBean): List<BigDatalist> {
        val mRequestBody =
            this.getRequestBody(mGson.toJson(mAPIPaginationBean))
        return LawyerRetrofitClient.apiService.getCaseDetail(mRequestBody).apiData().list
    }

    suspend fun getCaseDetailByName(mAPIPaginationBean: APIPaginationBean): List<BigDatalist> {
        val mRequestBody =
            this.getRequestBody(mGson.toJson(mAPIPaginationBean))
        return LawyerRetrofitClient.apiService.getCaseDetailByName(mRequestBody).apiData().list
    }

    suspend fun getCoutrDetail(mAPIPaginationBean: APIPaginationBean): List<BigDatalist> {
        val mRequestBody =
            this.getRequestBody(mGson.toJson(mAPIPaginationBean))
        return LawyerRetrofitClient.apiService.getCoutrDetail(mRequestBody).apiData().list
    }

    suspend fun getCoutrDetailName(mAPIPaginationBean: APIPaginationBean): List<BigDatalist> {
        val mRequestBody =
            this.getRequestBody(mGson.toJson(mAPIPaginationBean))
        return LawyerRetrofitClient.apiService.getCoutrDetailName(mRequestBody).apiData().list
    }

    suspend fun getXINCaseDetail(mAPIPaginationBean: APIPaginationBean): List<BigDatalist> {
        val mRequestBody =
            this.getRequestBody(mGson.toJson(mAPIPaginationBean))
        return LawyerRetrofitClient.apiService.getXINCaseDetail(mRequestBody).apiData().list
    }

    suspend fun getXINCaseDetailName(mAPIPaginationBean: APIPaginationBean): List<BigDatalist> {
        val mRequestBody =
            this.getRequestBody(mGson.toJson(mAPIPaginationBean))
        return LawyerRetrofitClient.apiService.getXINCaseDetailName(mRequestBody).apiData().list
    }

    /**
     * This map is passed to the service as it is, without getRequestBody, so its encoding depends
     * on the service declaration.
     */
    suspend fun getZlawyerWenshuByNameAndLawFirm(name: String, lawfirm: String): BigData {
        val map = mapOf("name" to name, "lawfirm" to lawfirm)
        return LawyerRetrofitClient.apiService.getZlawyerWenshuByNameAndLawFirm(map).apiData()
    }
}
