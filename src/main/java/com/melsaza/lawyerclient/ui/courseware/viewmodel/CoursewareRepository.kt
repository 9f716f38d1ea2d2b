/*
 * Fetches one page of courseware learning notes by turning the pagination bean into JSON with the
 * inherited Gson, wrapping it as a request body and posting it through the shared Retrofit
 * service.
 */
package com.melsaza.lawyerclient.ui.courseware.viewmodel

import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.LearnNote
import com.melsaza.lawyerclient.bean.PaginationBean

class CoursewareRepository : BaseRepository() {

    suspend fun getCourseWareDatail(paginationBean: PaginationBean): MutableList<LearnNote> {
        val apiService = LawyerRetrofitClient.apiService
        val requestBody =
            getRequestBody(
                mGson.toJson(paginationBean))
        // Only the list from apiData() is returned, so any other fields of that result are dropped
        // here.
        return apiService.getCourseWareDatail(requestBody).apiData().list
    }
}
