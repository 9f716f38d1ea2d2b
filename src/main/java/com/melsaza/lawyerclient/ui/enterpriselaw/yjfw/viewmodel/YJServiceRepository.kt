/*
 * Sends the consult-list and add-consult requests through LawyerRetrofitClient, each serializing
 * its input with mGson into a request body and passing the response through apiData().
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.yjfw.viewmodel

import com.melsaza.basecomponent.api.repository.BasePlatRepository
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.api.APIGetAppCusomerConsultListBean
import com.melsaza.lawyerclient.bean.enterpriselaw.YJServiceBean

class YJServiceRepository : BasePlatRepository() {
    suspend fun getAppCusomerConsultList(mAPIGetAppCusomerConsultSearchBean: APIGetAppCusomerConsultListBean): PaginationBean<YJServiceBean> {

        // The whole bean becomes the JSON body, and the result is one page of YJServiceBean
        // wrapped in a PaginationBean.
        return LawyerRetrofitClient.apiService.getAppCusomerConsultList(
            getRequestBody(
                mGson.toJson(
                    mAPIGetAppCusomerConsultSearchBean
                )
            )
        ).apiData()
    }

    suspend fun AddConsult(customerid:String,customerphone:String ,customername:String,lawyerid :String, lawermobile:String,
                           province:String, city:String, area:String): String {

        // Each argument goes under the key named after its parameter, so callers must pass them in
        // the declared order; for example, the fragment's third argument, the bean's name, is sent
        // as customername.
        return LawyerRetrofitClient.apiService.AddConsultResult(getRequestBody(mGson.toJson(mapOf(

            "customerid" to customerid,
            "customerphone" to customerphone,
            "customername" to customername,
            "lawyerid" to lawyerid,
            "lawermobile" to lawermobile,
            "province" to province,
            "city" to city,
            "area" to area
        )))).apiData()

    }

}
