/*
 * Sends the user id under the key "hxuserid" to the API's updateExtend call and returns the
 * response unwrapped by apiData as a String.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository

class ClickCallR : BaseRepository() {

    public suspend fun updateExtend(uid: String): String = BaseRetrofitClient.baseApiService
        .updateExtend(mapOf("hxuserid" to uid)).apiData()

}
