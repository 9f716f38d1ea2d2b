/*
 * Fetches gifts through the shared live API service.
 */
package com.easemob.livedemo.data.restapi

import com.easemob.livedemo.data.model.GiftBean
import com.hyphenate.easeui.jveaseui.bean.APIPaginationBean
import com.melsaza.basecomponent.base.BaseRepository

class GiftRepository :  BaseRepository(){

    suspend fun getAllZpresent( searchbean: APIPaginationBean): List<GiftBean> {
        // apiData() unwraps the ApiResult; only the page's list is returned, so the other
        // pagination fields are dropped.
        return LiveRetrofitClient.liveApiService.getAllZpresent(searchbean).apiData().list
    }
}
