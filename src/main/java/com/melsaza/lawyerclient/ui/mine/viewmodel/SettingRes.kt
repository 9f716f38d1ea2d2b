/*
 * Repository for integral flow queries. Each method serializes its request to JSON with mGson,
 * wraps it with getRequestBody, calls the Retrofit service and unwraps the response with apiData.
 */
package com.melsaza.lawyerclient.ui.mine.viewmodel

import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.IntegralFlowBean
import com.melsaza.lawyerclient.bean.OtherIntegralFlowBean
import com.melsaza.lawyerclient.bean.PaginationBeanJ

class SettingRes : BaseRepository() {

    /**
     * 根据customerid /类型 查询 其他人积分详情
     */
    suspend fun getZintegralflow_one(customerid: String, des: CharSequence): List<OtherIntegralFlowBean>? {
        // The body is a JSON object holding only the keys customerid and des.
        return LawyerRetrofitClient.apiService.getZintegralflow_one(
            getRequestBody(mGson.toJson(mapOf("customerid" to customerid, "des" to des)))
        ).apiData()
    }

    /**
     * 获取积分详情
     */
    suspend fun getlIntegralFlow(paginationBean: PaginationBeanJ): PaginationBean<IntegralFlowBean> {
        // The whole PaginationBeanJ is serialized as the request body.
        return LawyerRetrofitClient.apiService.getIntegralFlow(
            getRequestBody(mGson.toJson(paginationBean))
        ).apiData()
    }

}
