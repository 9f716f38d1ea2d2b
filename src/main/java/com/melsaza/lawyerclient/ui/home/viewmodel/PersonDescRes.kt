/*
 * Fetches one page of service records for a detail request by serialising the request with mGson,
 * wrapping it as a request body and unwrapping the response with apiData.
 */
package com.melsaza.lawyerclient.ui.home.viewmodel

import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.APIDetailBean
import com.melsaza.lawyerclient.bean.ServiceRecord

class PersonDescRes : BaseRepository() {
    suspend fun getPersonDetail(apiPaginationBean: APIDetailBean): PaginationBean<ServiceRecord> {
        return LawyerRetrofitClient.apiService.getPersonDetail(getRequestBody(mGson.toJson(apiPaginationBean))).apiData()
    }
}
