/*
 * Declares the Retrofit endpoint for loading gifts: a POST whose request body carries the paging
 * request and whose reply wraps a paginated list of GiftBean.
 */
package com.easemob.livedemo.data.restapi

import com.easemob.livedemo.data.model.GiftBean
import com.hyphenate.easeui.jveaseui.bean.APIPaginationBean
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.http.api.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface LiveApiService {
    //获取所有礼物
    @POST("/appserver/getAllZpresent")
    suspend fun getAllZpresent(@Body bean: APIPaginationBean) : ApiResult<PaginationBean<GiftBean>>
}
