/*
 * Sends product, shop, complaint, customer-service and purchase requests to the backend. Each
 * suspend function gathers its inputs into a map or bean and serializes it to JSON with mGson. It
 * wraps that JSON with getRequestBody, posts it through BaseRetrofitClient.baseApiService and
 * unwraps the reply with apiData(). No state is kept between calls, so the functions can be called
 * in any order.
 */
package com.hyphenate.easeui.jveaseui.store.productdetail.viewmodel

import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.store.AddEviluateBean
import com.melsaza.basecomponent.bean.store.OrderBean
import com.melsaza.basecomponent.bean.store.ProductDetail
import com.melsaza.basecomponent.bean.store.ShopBean
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.isLogin
import org.json.JSONObject

class ProductDetailRepository: BaseRepository() {

    /**
     * The starnum list is sent under the key "starnumlist", and ramdom is passed through
     * unchanged.
     */
    suspend fun getZgoodsDetail(productId: Int, starnum: List<String>, ramdom: Boolean): ProductDetail {
        val paramsMap = mapOf(
            "id" to productId,
            "starnumlist" to starnum,
            "ramdom" to ramdom,
            "name" to if (isLogin()) if (UserInfoStore.isLawyer()) UserInfoStore.lawyerName else UserInfoStore.clientName else "",
            "hxuserid" to if (isLogin()) UserInfoStore.userHxId else ""
        )
        val params = mGson.toJson(paramsMap)
        val requestBody = getRequestBody(params)
        return BaseRetrofitClient.baseApiService.getZgoodsDetail(requestBody).apiData()
    }

    /**
     * The whole AddEviluateBean is serialized as the body, so its field names become the JSON
     * keys.
     */
    suspend fun addZGoodsTouSu(evilBean: AddEviluateBean): JSONObject {
        val params = mGson.toJson(evilBean)
        val requestBody = getRequestBody(params)
        return BaseRetrofitClient.baseApiService.addZGoodsTouSu(requestBody).apiData()
    }

    /**
     * This returns a fastjson JSONObject, unlike addZGoodsTouSu, which returns an org.json
     * JSONObject.
     */
    suspend fun contactKefu(userHxId: String, zshoperid: Int): com.alibaba.fastjson.JSONObject {
        val paramsMap = mapOf(
            "hxuserid" to userHxId,
            "zshoperid" to zshoperid
        )
        val params = mGson.toJson(paramsMap)
        val requestBody = getRequestBody(params)
        return BaseRetrofitClient.baseApiService.contactKefu(requestBody).apiData()
    }
    /**
     * The caller's map is serialized as it is, with no keys added.
     */
    suspend fun buyNow(params: Map<String, Any>): List<OrderBean> {
        val json = mGson.toJson(params)
        val requestBody = getRequestBody(json)
        return BaseRetrofitClient.baseApiService.buyNow(requestBody).apiData()
    }
    /**
     * The shop id is a String here, while getZgoodsDetail takes an Int product id.
     */
    suspend fun getZshoperById(id: String, searchtext: String, sort: String): ShopBean {
        val paramsMap = mapOf(
            "id" to id,
            "searchtext" to searchtext,
            "sort" to sort
        )
        val params = mGson.toJson(paramsMap)
        val requestBody = getRequestBody(params)
        return BaseRetrofitClient.baseApiService.getZshoperById(requestBody).apiData()
    }
}
