/*
 * Turns request parameters into JSON bodies, posts them through LawyerRetrofitClient's apiService
 * and unwraps each reply with apiData(). One method sends a query bean for a paged list of service
 * items. The other builds a consult request from eight string fields. Both are suspend functions,
 * so callers must run them inside a coroutine.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.service.viewmodel

import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.api.APIGetCompanyListBean
import com.melsaza.lawyerclient.bean.enterpriselaw.ServiceListBean

class ServiceRepository : BaseRepository() {

    suspend fun geAppLawyerOutpatient(mAPIGetCompanyListBean: APIGetCompanyListBean): PaginationBean<ServiceListBean> {
        // mGson comes from BaseRepository, so the serialized field names follow the bean's
        // properties.
        val json = mGson.toJson(mAPIGetCompanyListBean)
        val requestBody = getRequestBody(json)
        return LawyerRetrofitClient.apiService.geAppLawyerOutpatient(requestBody).apiData()
    }

    suspend fun AddConsult(
        customerid: String,customerphone: String, customername: String,
        lawyerid: String, lawermobile: String, province: String, city: String, area: String
    ): String {
        // The map keys become the JSON field names exactly as written, so renaming a key changes
        // what the server receives.
        val json = mGson.toJson(
            mapOf(
                "customerid" to customerid,
                "customerphone" to customerphone,
                "customername" to customername,
                "lawyerid" to lawyerid,
                "lawermobile" to lawermobile,
                "province" to province,
                "city" to city,
                "area" to area
            )
        )
        val requestBody = getRequestBody(json)
        // The caller gets the String that apiData() extracts from the response.
        return LawyerRetrofitClient.apiService.AddConsultResult(requestBody).apiData()
    }
}
