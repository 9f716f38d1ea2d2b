/*
 * Fetches the VIP client list. Unlike SettingRes, getMyVipList returns the ApiResult as received,
 * without apiData, so callers must unwrap it. The request body is built with a new Gson instance
 * rather than mGson.
 */
package com.melsaza.lawyerclient.ui.mine.viewmodel

import com.google.gson.Gson
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.http.api.ApiResult
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.VipClientBean
import com.melsaza.lawyerclient.bean.api.APIgetZEnquiryServiceListBean

class VipClientRepository : BaseRepository() {

    /**
     *获取VIP客户列表
     */
    suspend fun getMyVipList(bean: APIgetZEnquiryServiceListBean): ApiResult<PaginationBean<VipClientBean>> {
        return LawyerRetrofitClient.apiService.getMyVipList(getRequestBody(Gson().toJson(bean)));
    }
}
