/*
 * Turns shop queries into POST bodies for BaseRetrofitClient.baseApiService and returns the
 * unwrapped payload. Each method turns its input into JSON with the inherited mGson and wraps it
 * with getRequestBody. It then awaits the suspend call and passes the response to apiData().
 */
package com.hyphenate.easeui.jveaseui.store.shop.viewmodel

import com.alibaba.fastjson.JSONObject
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.api.repository.BasePlatRepository
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.basecomponent.bean.store.APIProductBean
import com.melsaza.basecomponent.bean.store.APIServiceBean
import com.melsaza.basecomponent.bean.store.ServiceBean
import com.melsaza.basecomponent.bean.store.ShopBean
import com.melsaza.basecomponent.bean.store.ShopTransferBean

class ShopRepository : BasePlatRepository() {

    /**
     * 获取商铺详细资料
     */
    suspend fun getZshoperById(id: String, searchtext: String, sort: String): ShopBean {
        // The body is a JSON object with the keys id, searchtext and sort, and all three are sent
        // as strings.
        val params = mapOf(
            "id" to id,
            "searchtext" to searchtext,
            "sort" to sort,
        )
        val json = mGson.toJson(params)
        return BaseRetrofitClient.baseApiService.getZshoperById(getRequestBody(json)).apiData()
    }


    /**
     *  根据法务区划获取代办 (分页数据)
     */
    suspend fun getShoperByDistrictType(apiPaginationBean: APIServiceBean): PaginationBean<ServiceBean> {
        val params: String = mGson.toJson(apiPaginationBean)
        return BaseRetrofitClient.baseApiService.getShoperByDistrictType(getRequestBody(params))
            .apiData()
    }


    /**
     *  获取转让
     */
    suspend fun getPatenttransfer(apiPaginationBean: APIProductBean): List<ShopTransferBean> {
        // The whole APIProductBean is serialized as the body, so its property names become the
        // JSON keys.
        val params: String = mGson.toJson(apiPaginationBean)
        return BaseRetrofitClient.baseApiService.getPatenttransfer(getRequestBody(params))
            .apiData().list
    }

    /**
     * 联系客服
     */
    suspend fun contactKefu(userHxId: String, zshoperid: Int): JSONObject {
        val params = mapOf(
            "hxuserid" to userHxId,
            "zshoperid" to zshoperid
        )
        val json = mGson.toJson(params)
        return BaseRetrofitClient.baseApiService.contactKefu(getRequestBody(json)).apiData()
    }

}
