/*
 * Sends lawyer-group and company queries to the lawyer API. Each argument is turned into a JSON
 * request body with the inherited mGson and getRequestBody before the shared apiService is called.
 */
package com.melsaza.lawyerclient.ui.home.viewmodel

import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.http.api.ApiResult
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.CompanuByBean
import com.melsaza.lawyerclient.bean.LawyerZGroupBean
import com.melsaza.lawyerclient.bean.PaginationBeanP

class MyServerFirmRepository: BaseRepository() {

    suspend fun getLawyerZGroupList(paginationBean: PaginationBeanP):ApiResult<PaginationBean<LawyerZGroupBean>>{
        return LawyerRetrofitClient.apiService.getLawyerZGroupList(getRequestBody(mGson.toJson(paginationBean)))
    }

    suspend fun getCompanysAll(lawyerid:String,groupid:String):ApiResult<List<CompanuByBean>>{
        // For example, lawyerid "12" and groupid "4" become the body
        // {"lawyerid":"12","groupid":"4"}.
        return LawyerRetrofitClient.apiService.getCompanysAll(getRequestBody(mGson.toJson(mapOf(
            "lawyerid" to lawyerid,
            "groupid" to groupid,
            ))))
    }
}
