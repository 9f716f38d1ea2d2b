/*
 * Fetches one page of group file log entries. The pagination object is turned into JSON with the
 * inherited Gson, wrapped as a request body, and the response is unwrapped with apiData.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.HistoryVoiceBean
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.basecomponent.bean.PaginationBeanE

class VoiceRes : BaseRepository() {

    suspend fun getGroupBuyFileLog(paginationBean: PaginationBeanE): PaginationBean<HistoryVoiceBean> =
         BaseRetrofitClient.baseApiService.getGroupBuyFileLog(
            getRequestBody(mGson.toJson(paginationBean))
        ).apiData()

}
