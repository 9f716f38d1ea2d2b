/*
 * Sends payment requests to the server: each suspend method puts its arguments into a map keyed by
 * the server's field names, serializes it with the inherited mGson, wraps it with getRequestBody
 * and awaits the matching call on BaseRetrofitClient.baseApiService. Most methods return the
 * unwrapped payload from apiData(). buyGift returns the response's success field as an Int
 * instead, and notifyServicePayResult returns nothing. goPayNew and goPayE post to the same goPay
 * endpoint with the same keys, and goPayE adds totalAmount as a string. breakDealToPay takes
 * hxuserid, userIcon, userid and zcustomerid from UserInfoStore rather than from its parameters of
 * the same names, and fills both userid and zcustomerid with the same user id.
 */
package com.melsaza.basecomponent.base

import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.store.UserInfoStore
import com.pay.PayBean
import java.math.BigDecimal

/**
 * Holds no state of its own: the Gson instance and getRequestBody come from BaseRepository, and
 * the API service is the shared BaseRetrofitClient. The methods can therefore be called in any
 * order on one instance. The one exception is the order the doc comments describe: buyGift and
 * notifyServicePayResult report a payment that has already completed. The amount fields use
 * different forms. goPay sends a BigDecimal, which Gson writes as a JSON number such as 123.01.
 * goPayE, goPayGift and breakDealToPay send amounts as strings such as "123.01", so callers must
 * format them to two decimals themselves.
 */
class PayRepository:BaseRepository() {

    /**
     * 发起支付，获取支付信息
     * @param totalAmount 为123.01形式，单位元，精度保证到分
     * @param description 描述
     */
    suspend fun goPay(totalAmount: BigDecimal?,description:String?) = BaseRetrofitClient.baseApiService.pay(getRequestBody(mGson.toJson(mapOf("totalAmount" to totalAmount,"description" to description )))).apiData()

    /**
     * 发起支付，获取支付信息
     * @param payType 支付方式
     * @param hxId 环信
     */
    suspend fun goPayNew(hxId:String?,
                         des:String?,
                         payType:Int,
                         consultId:String?,
                         groupId:String?,lawyerHx:String?,
                         customerId:String?,
                         rechargeType:Int,caseId:Int,time:Int,case_file_id:Int) =
        BaseRetrofitClient.baseApiService.goPay(
            getRequestBody(mGson.toJson(mapOf(
                "hxuserid" to hxId,
                "description" to des,
                "pay_type" to payType,
                "consult_id" to consultId,
                "groupbuyid" to groupId,"lawyer_mobile" to lawyerHx,
                "customer_id" to customerId, "recharge_type" to rechargeType,
                "case_id" to caseId,"time" to time,"case_file_id" to case_file_id
            )))
        ).apiData()


    /**
     * 联动支付接口
     * hxuserid、userIcon、userid、zcustomerid 取自当前登录用户
     */
    suspend fun breakDealToPay(
         area :String?,
         casemodel:String?,
         casetype:String?,
         city:String?,
         citycountry:String?,
         citytown:String?,
         datatime:String?,
         decribe:String?,
         deposit:String?,
         description:String?,
         groupid:String?,
         hxuserid:String?,
         lawyerhxid:String?,
         lawyerid:String?,
         lvsuo:String?,
         money:String?,
         province:String?,
         totalAmount:String?,
         userIcon:String?,
         userid:String?,
         zcustomerid:String?,
         zcustomername:String?
    ) =
        BaseRetrofitClient.baseApiService.breakDealToPay(
            getRequestBody(mGson.toJson(mapOf(
                "area" to area,
                "casemodel" to casemodel,
                "casetype" to casetype,
                "city" to city,
                "citycountry" to citycountry,
                "citytown" to citytown,

                "datatime" to datatime,
                "decribe" to decribe,
                "deposit" to deposit,
                "description" to description,
                "groupid" to groupid,
                "hxuserid" to UserInfoStore.getUserHxId(),
                "lawyerhxid" to lawyerhxid,
                "lawyerid" to lawyerid,
                "lvsuo" to lvsuo,
                "money" to money,
                "province" to province,
                "totalAmount" to totalAmount,
                "userIcon" to UserInfoStore.getHeadImageUrl(),
                "userid" to UserInfoStore.getUserId(),
                "zcustomerid" to UserInfoStore.getUserId(),
                "zcustomername" to zcustomername
            )))
        ).apiData()

    /**
     * 发起支付，获取支付信息
     * @param totalAmount 为123.01形式，单位元，String格式，精度保证到分
     * @param payType 支付方式
     * @param hxId 环信
     */
    suspend fun goPayE(hxId:String?,
                       des:String?,
                       payType:Int,
                       consultId:String?,
                       groupId:String?,lawyerHx:String?,
                       customerId:String?,
                       rechargeType:Int,caseId:Int,time:Int,case_file_id:Int,totalAmount:String?) =
        BaseRetrofitClient.baseApiService.goPay(
            getRequestBody(mGson.toJson(mapOf(
                "hxuserid" to hxId,
                "description" to des,
                "pay_type" to payType,
                "consult_id" to consultId,
                "groupbuyid" to groupId,"lawyer_mobile" to lawyerHx,
                "customer_id" to customerId, "recharge_type" to rechargeType,
                "case_id" to caseId,"time" to time,"case_file_id" to case_file_id,"totalAmount" to totalAmount
            )))
        ).apiData()

    /**
     * 发起支付，获取支付信息
     */
    suspend fun goPayGift(paymoney:String?,
                          paydescription:String?,
                          payType: Int) = BaseRetrofitClient.baseApiService.goPayGift(
        getRequestBody(mGson.toJson(mapOf("paymoney" to paymoney, "paydescription" to paydescription, "pay_type" to payType)))).apiData()

    /**
     * 支付完成，通知服务端
     * 返回接口的 success 状态
     */
    suspend fun buyGift(customerid:Int,money:String?,out_trade_no:String?,zpresentid:Int): Int = BaseRetrofitClient.baseApiService.buyGift(
        getRequestBody(mGson.toJson(mapOf("customerid" to customerid, "money" to money, "out_trade_no" to out_trade_no,"zpresentid" to zpresentid)))).success

    /**
     * 支付完成，通知服务端
     */
    suspend fun notifyServicePayResult(payBean: PayBean?) {
        // Serializes the whole PayBean as the request body, so the fields sent depend only on
        // PayBean and mGson. A null payBean makes Gson's toJson produce the literal body "null".
        // The apiData() result is discarded, so callers see only whether the call completes or
        // throws.
        BaseRetrofitClient.baseApiService.notifyServicePayResult(getRequestBody(mGson.toJson(payBean))).apiData()
    }

    /**
     * 法律商城：购买商品
     * @param orderNumber 订单号
     * @param ids 商品id
     */
    suspend fun goPayStore(orderNumber:String?,ids:Int?) = BaseRetrofitClient.baseApiService.goPayStore(getRequestBody(mGson.toJson(mapOf("ordernumber" to orderNumber, "goodsid" to ids)))).apiData()


}
