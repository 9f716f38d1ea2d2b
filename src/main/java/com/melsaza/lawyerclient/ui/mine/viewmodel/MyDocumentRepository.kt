/*
 * Wraps document-related calls on LawyerRetrofitClient.apiService; each request is serialized to
 * JSON with Gson and converted by getRequestBody before being sent.
 */
package com.melsaza.lawyerclient.ui.mine.viewmodel

import com.google.gson.Gson
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.DocConfirmBean
import com.melsaza.lawyerclient.bean.PaginationBean

class MyDocumentRepository : BaseRepository() {
    suspend fun geAppLaywerDocumentsList(bean: PaginationBean) =
        LawyerRetrofitClient.apiService.geAppLaywerDocumentsList(Gson().toJson(bean).getRequestBody())


    suspend fun documentServiceConfirm(
        paymentprice: String,
        serviceid: String,
        deliverydate: Long
    ): DocConfirmBean? {
        // lawyerid comes from UserInfoStore rather than from a parameter, and the four keys are
        // sent together as one JSON object.
        val map = mapOf("lawyerid" to UserInfoStore.lawyerId,
            "serviceid" to serviceid,
            "paymentprice" to paymentprice,
            "deliverydate" to deliverydate)
        return LawyerRetrofitClient.apiService.documentServiceConfirm(Gson().toJson(map).getRequestBody())
            .apiData()
    }
}
