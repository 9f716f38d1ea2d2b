/*
 * Builds JSON request bodies for the settings screen's password change and account cancellation
 * calls and sends them through LawyerRetrofitClient.apiService. Both bodies carry the user's
 * hxuserid from UserInfoStore; updatePsw unwraps the response itself, while unregister hands the
 * raw ApiResult back to its caller.
 */
package com.melsaza.lawyerclient.ui.settings.viewmodel

import com.google.gson.Gson
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiResult
import com.melsaza.lawyerclient.api.LawyerRetrofitClient

class SettingRepository : BaseRepository() {
    suspend fun updatePsw(userId: String, psw: String): String {
        val result = LawyerRetrofitClient.apiService.updateAppLawerPassword(
            getRequestBody(
                Gson().toJson(
                    mutableMapOf<String, String>().apply {
                        put("Id", userId)
                        put("PassWord", psw)
                        put("hxuserid", UserInfoStore.getUserHxId())
                    }
                )
            )
        )
        // The caller receives only apiData() of the result, not the ApiResult wrapper.
        return result.apiData()
    }

    suspend fun unregister(): ApiResult<String> {
        return LawyerRetrofitClient.apiService.unregister(
            getRequestBody(
                mGson.toJson(
                    mutableMapOf<String, String>().apply {
                        // The !! throws NullPointerException when UserInfoStore holds no user id,
                        // before any request is built or sent.
                        put("id", UserInfoStore.getUserId()!!)
                        put("hxuserid", UserInfoStore.getUserHxId())
                    }
                )
            )
        )
    }
}
