/*
 * Builds the network calls for the lawyer order hall. Each method turns its argument into JSON
 * with the inherited mGson, wraps it through getRequestBody, and sends it to one
 * LawyerRetrofitClient.apiService endpoint. The two hall-list methods return the raw ApiResult, so
 * the caller decides when to unwrap it. The enquiry list, grab-order and document grab methods
 * unwrap with apiData() here, and the tender method returns the service's JsonObject unchanged. No
 * state is kept between calls, so the methods can be called in any order.
 */
package com.melsaza.lawyerclient.ui.order.viewmodel

import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonObject
import com.melsaza.basecomponent.api.repository.BasePlatRepository
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiResult
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.DocCompetionBean
import com.melsaza.lawyerclient.bean.DocPaginationBean
import com.melsaza.lawyerclient.bean.EnquiryServiceBean
import com.melsaza.lawyerclient.bean.IndexHalBean
import com.melsaza.lawyerclient.bean.PaginationBean
import com.melsaza.lawyerclient.bean.PaginationBean2
import com.melsaza.lawyerclient.bean.api.APIaddZLawyerOfferBean
import com.melsaza.lawyerclient.bean.api.APIdocumentServiceLawyerBean

/**
 * 功能：订单功能实现类
 **/
class OrderRepository: BasePlatRepository() {

    /**
     * Returns the wrapped ApiResult; OrderViewModel calls apiData() and reads .list itself.
     */
    suspend fun getOrderList(paginationBean: PaginationBean):ApiResult<com.melsaza.basecomponent.bean.PaginationBean<IndexHalBean>>{
        return LawyerRetrofitClient.apiService.geAppLaywerHallList(getRequestBody(mGson.toJson(paginationBean)))
    }
    suspend fun getDocumentOrderList(paginationBean: DocPaginationBean):ApiResult<com.melsaza.basecomponent.bean.PaginationBean<IndexHalBean>>{
        return LawyerRetrofitClient.apiService.geAppLaywerDocuHallList(getRequestBody(mGson.toJson(paginationBean)))
    }
    suspend fun getZEnquiryServiceList(paginationBean: PaginationBean2):com.melsaza.basecomponent.bean.PaginationBean<EnquiryServiceBean>{
        return LawyerRetrofitClient.apiService.getZEnquiryServiceList(getRequestBody(mGson.toJson(paginationBean))).apiData()
    }
    /**
     * 功能：抢单接口实现
     **/
    suspend fun robOrder(item: IndexHalBean): JSONObject{

        // Builds the body from a map rather than a bean, so fields from the hall item and the
        // lawyer values read from UserInfoStore go into one object. Values may be null, and the
        // keys are sent exactly as spelled here.
        val map = mapOf<String, Any?>(
            "consultserviceid" to item.ids,
            "zcustomerid" to item.zcustomerid,
            "zcustomername" to item.zcustomername,
            "questiontype" to item.questiontype,
            "question" to item.question,
            "lawyerid" to UserInfoStore.getLawyerId(),
            "lawername" to UserInfoStore.getLawyerName(),
            "zcustomermobile" to item.zcustomermobile,
            "lawermobile" to UserInfoStore.getProfessorHXId(),
            "zconsultypeid" to item.zconsultypeid
        )

        return LawyerRetrofitClient.apiService.addAppLawerRConsult(getRequestBody(mGson.toJson(map))).apiData();
    }


    /**
     * 功能：统一报价接口实现
     * **/
    suspend fun addLawyerTender(mAPIaddZLawyerOfferBean: APIaddZLawyerOfferBean): JsonObject{
       // Unlike the methods around it, this call does not go through apiData(), so the caller gets
       // the endpoint's JsonObject as returned.
       return LawyerRetrofitClient.apiService.addLawyerTender(getRequestBody(mGson.toJson(mAPIaddZLawyerOfferBean)));
    }
    /**
     * 功能：文书抢单接口实现
     * **/
    suspend fun documentServiceLawyerAdd(mAPIaddZLawyerOfferBean: APIdocumentServiceLawyerBean): DocCompetionBean{
        return LawyerRetrofitClient.apiService.documentServiceLawyerAdd(getRequestBody(mGson.toJson(mAPIaddZLawyerOfferBean))).apiData();
    }


}
