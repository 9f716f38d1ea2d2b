package com.easemob.livedemo.dialog.viewmodel

import com.google.gson.JsonObject
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository

class LiveDialogRepository : BaseRepository() {

    //申请主播
    suspend fun addZAnchor(userHxId: String, nickName: String): JsonObject {
        // The request field names "hxuserid" and "name" must match the server.
        return BaseRetrofitClient.baseApiService.addZAnchor(mapOf("hxuserid" to userHxId, "name" to nickName)).apiData()
    }

    //判断是否申请过主播
    suspend fun isShow(userHxId: String): String {
        return BaseRetrofitClient.baseApiService.isShow(mapOf("hxuserid" to userHxId)).apiData()
    }

}
