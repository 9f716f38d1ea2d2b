/*
 * Sends a group-name change: both arguments become a JSON map, are wrapped by getRequestBody for
 * the shared Retrofit service, and the response goes through apiData().
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.api.repository.BasePlatRepository

class ModifyGroupNameRepository:BasePlatRepository() {
    /**
     * 群名称
     */
    suspend  fun uptGroupName( groupbuyname: String, hxgroupid: String)=   BaseRetrofitClient.baseApiService.uptGroupName(getRequestBody(mGson.toJson(mapOf("groupbuyname" to groupbuyname,"hxgroupid" to hxgroupid)))).apiData()
}
