/*
 * Fetches one page of good-at entries: the pagination filter is serialized to JSON with the
 * inherited Gson instance, sent as the request body, and the response is unwrapped with apiData().
 */
package com.melsaza.lawyerclient.ui.home.repository

import com.melsaza.basecomponent.api.repository.BasePlatRepository
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.PaginationGoodAtBean
import com.melsaza.lawyerclient.bean.ResultGoodatBean

class AskRepository : BasePlatRepository(){

    /**
     * 获取律师文书code
     */
    suspend fun getLayerWenShuCode(apiPaginationBean: PaginationGoodAtBean): PaginationBean<ResultGoodatBean> {
        return LawyerRetrofitClient.apiService.getLayerWenShuCode(getRequestBody(mGson.toJson(apiPaginationBean))).apiData()
    }
}
