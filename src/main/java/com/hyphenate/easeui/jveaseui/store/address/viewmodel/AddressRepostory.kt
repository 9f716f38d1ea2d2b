/*
 * Wraps the store's address, order, points and lawyer requests as suspend calls on
 * BaseRetrofitClient.baseApiService. Each method turns its arguments into a JSON request body,
 * either by serializing a bean directly or by building a map whose keys name the server's fields,
 * and passes that JSON through getRequestBody. Most methods unwrap the response with apiData().
 * updateZorder discards the response, and insertOrderIntegral returns the ApiResult wrapper. The
 * class keeps no state of its own, so the calls need no fixed order.
 */
package com.hyphenate.easeui.jveaseui.store.address.viewmodel

import com.google.gson.Gson
import com.hyphenate.easeui.jveaseui.bean.APIPaginationBeanStore
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.Lawyer
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.basecomponent.bean.PersonIntegralBean
import com.melsaza.basecomponent.bean.store.CommitOrder
import com.melsaza.basecomponent.bean.store.InsertOrderQuery
import com.melsaza.basecomponent.bean.store.JFDHBean
import com.melsaza.basecomponent.bean.store.ShoppingAddress
import com.melsaza.basecomponent.bean.store.Zorderitemlist
import com.melsaza.http.api.ApiResult
import com.pay.WXPayBean
import com.qmuiteam.qmui.util.QMUIPackageHelper

/**
 * Every member is a suspend function, so each must be called from a coroutine.
 */
class AddressRepostory : BaseRepository() {


    //添加地址
    suspend fun addZcustomeraddress(address : ShoppingAddress  ): ShoppingAddress {
        // The whole ShoppingAddress bean is serialized as the body. The returned address is the
        // one decoded from the response, not the argument.
        return BaseRetrofitClient.baseApiService.addZcustomeraddress(getRequestBody(mGson.toJson(address))).apiData()
    }
    //获取我的地址列表
    suspend fun getAllZcustomeraddress(apiPaginationBean : APIPaginationBeanStore  ): List<ShoppingAddress> {
        // The pagination bean is sent as the query. The unwrapped payload is cast to
        // PaginationBean<ShoppingAddress>, and only its list is returned, so the paging data is
        // dropped. The cast throws ClassCastException if the payload is another type, and erasure
        // means the element type is not checked at runtime.
        return ( BaseRetrofitClient.baseApiService.getAllZcustomeraddress(getRequestBody(mGson.toJson(apiPaginationBean))).apiData()as PaginationBean<ShoppingAddress> ).list
    }

    //修改地址列表
    suspend fun updateZcustomeraddress (address : ShoppingAddress): ShoppingAddress{
        return BaseRetrofitClient.baseApiService.updateZcustomeraddress(getRequestBody(mGson.toJson(address))).apiData()
    }

    suspend fun deleteZcustomeraddressById (  id: Int): ShoppingAddress {
        // The id is wrapped in a one-key map so the body is an object such as {"id":5}, not a bare
        // number.
        return BaseRetrofitClient.baseApiService.deleteZcustomeraddressById(getRequestBody(mGson.toJson( mapOf("id" to id) ))).apiData()
    }

    suspend fun  getDefaultAddress (  userHxId: String): ShoppingAddress {
        // The parameter is sent under the key hxuserid.
        return BaseRetrofitClient.baseApiService.getDefaultAddress(getRequestBody(mGson.toJson( mapOf("hxuserid" to userHxId) ))).apiData()
    }

    suspend fun  insertOrder (  commitOrder:CommitOrder): String{
        // The whole CommitOrder is the body, and the unwrapped reply is returned as a String.
        return BaseRetrofitClient.baseApiService.insertOrder(getRequestBody(mGson.toJson( commitOrder ))).apiData()
    }

    suspend fun  createAdvancedOrder (  zgoodsids:String,payMoney:String,payDesc:String,insertOrderQuery:InsertOrderQuery): WXPayBean{
        // The four values go in one map. payMoney is sent as paymoney and payDesc as
        // paydescription. insertOrderQuery is nested as a JSON object, and the reply is decoded as
        // a WXPayBean.
        return BaseRetrofitClient.baseApiService.createAdvancedOrder(getRequestBody(mGson.toJson(  mapOf(Pair("zgoodsids",zgoodsids),Pair("paymoney",payMoney),Pair("insertOrderQuery",insertOrderQuery),Pair("paydescription",payDesc))  ))).apiData()
    }

    suspend fun  updateZorder (  ordernumber:String?,zgoodsids:String){
        // The response is neither unwrapped nor returned, so the caller gets no result.
        // ordernumber may be null and is put into the map as it is.
        BaseRetrofitClient.baseApiService.updateZorder(getRequestBody(mGson.toJson( mapOf(Pair("ordernumber",ordernumber),Pair("zgoodsids",zgoodsids)) )))
    }

    suspend fun insertOrderIntegral(
        address: String  , phone: String,
        receiveuserid: String, receivehxuserid: String, receiveuser: String,
        positionCity: String, zorderitemlist: List<Zorderitemlist>, money: String
    ): ApiResult<JFDHBean> {
        // The result is returned as the ApiResult wrapper without apiData(), so the caller must
        // read its status and data itself. positionCity is sent under the key city, and
        // ordernumber always carries a fixed value.
        return BaseRetrofitClient.baseApiService.insertOrderIntegral(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        Pair("address", address),
                        Pair("phone", phone),
                        Pair("receiveuserid", receiveuserid),
                        Pair("receivehxuserid", receivehxuserid),
                        Pair("zorderitemlist", zorderitemlist),
                        Pair("receiveuser", receiveuser),
                        Pair("money", money),
                        Pair("ordernumber", ""),
                        Pair("city", positionCity)
                    )
                )
            )
        )

    }

    //获取我的积分信息
    suspend fun  getPersonalIntegral (  customerid:String) : PersonIntegralBean{
        // customerid is sent as a one-key map, and the reply is decoded as a PersonIntegralBean.
        return BaseRetrofitClient.baseApiService.getPersonalIntegral(getRequestBody(mGson.toJson( mapOf(Pair("customerid",customerid))  ))).apiData()
    }


    //获取律师信息
    suspend fun getLawyerById(userId: String,deviceId:String): Lawyer {
        // This uses a new Gson() instead of mGson, and the key is a capitalised "Id".
        return BaseRetrofitClient.baseApiService.getLawerById(
            getRequestBody(
                Gson().toJson(
                    mapOf(
                        "Id" to userId,
                        "version" to QMUIPackageHelper.getAppVersionCode(LibraryComponent.getInstance()),
                        "device" to "android",
                        "serialnum" to deviceId
                    )
                )
            )
        ).apiData()
    }

}
