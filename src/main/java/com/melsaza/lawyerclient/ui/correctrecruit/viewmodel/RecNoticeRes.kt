/*
 * Fetches four paged lists for the recruitment screens from the lawyer API service. Each method
 * serializes the given PaginationBean to JSON with mGson, turns that into a request body with
 * getRequestBody, calls one endpoint and returns the list field of what apiData() yields.
 */
package com.melsaza.lawyerclient.ui.correctrecruit.viewmodel

import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.EngagePublish
import com.melsaza.lawyerclient.bean.LawyerTract
import com.melsaza.lawyerclient.bean.PaginationBean

class RecNoticeRes : BaseRepository() {

    // 获取招聘信息列表
    suspend fun getCotRecruitMentList(paginationBean: PaginationBean): MutableList<EngagePublish>? {
        return LawyerRetrofitClient.apiService.getCotRecruitMentList(
                mGson.toJson(
                    paginationBean
                ).getRequestBody()
            ).apiData().list
    }

    //获取律师列表
    suspend fun getLawyerTractList(paginationBean: PaginationBean): MutableList<LawyerTract> {
        return LawyerRetrofitClient.apiService.getLawyerTractList(mGson.toJson(paginationBean).getRequestBody())
            .apiData().list
    }

    //获取律所招聘申请列表
    suspend fun getCotLawApplyList(paginationBean: PaginationBean): MutableList<EngagePublish> {
        return LawyerRetrofitClient.apiService.getCotLawApplyList(mGson.toJson(paginationBean).getRequestBody())
            .apiData().list
    }

    //获取当前律所已经通过的人员申请
    suspend fun getCotAlreadyLawApplyList(paginationBean: PaginationBean): MutableList<EngagePublish> {
        return LawyerRetrofitClient.apiService.getCotAlreadyLawApplyList(
                mGson.toJson(
                    paginationBean
                ).getRequestBody()
            ).apiData().list
    }
}
