/*
 * Wraps the network calls behind lawyer lookup, electronic bidding invitations, case payment and
 * consultation creation. Each suspend method puts its request fields into a map, turns the map
 * into JSON with mGson, wraps it with getRequestBody and calls the matching
 * BaseRetrofitClient.baseApiService endpoint. No state is kept between calls, so they can run in
 * any order. Most methods unwrap the response with apiData(), while getInviteTender, addZCaseNum
 * and addZCase hand back the raw ApiResult or JsonObject. The user id is read from UserInfoStore
 * at call time, so it reflects whoever is logged in at that moment.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import android.text.TextUtils
import com.google.gson.JsonObject
import com.melsaza.basecomponent.bean.AppointedLawyerBean
import com.hyphenate.easeui.jveaseui.bean.BiddingInfor
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.AppintedLayerInfo
import com.melsaza.basecomponent.bean.CaseFileByidInfo
import com.melsaza.basecomponent.bean.InviteTender
import com.melsaza.basecomponent.bean.LawyerDetail
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiResult
import com.pay.PayBean

/**
 * Declares no fields, so one call never depends on an earlier one.
 */
class CompetitiveRes : BaseRepository() {
    //根据律师id获取律师详情
    suspend fun getLawyerDetail(id: Int): LawyerDetail {
        // The map is typed String to Int so Gson writes id as a JSON number rather than a quoted
        // string.
        val map = mutableMapOf<String, Int>()
        map["id"] = id
        return BaseRetrofitClient.baseApiService
            .getLawyerDetail(getRequestBody(mGson.toJson(map))).apiData()
    }

    //邀约电子招标
    suspend fun getInviteTender(id: Int): ApiResult<InviteTender> {
        val map = mutableMapOf<String, Int>()
        map["id"] = id
        // Unlike getLawyerDetail, apiData() is not applied, so the caller gets the ApiResult
        // wrapper and must inspect it itself.
        return BaseRetrofitClient.baseApiService
            .getInviteTender(getRequestBody(mGson.toJson(map)))
    }

    //客户随机派发 增加总参与人次
    suspend fun addZCaseNum(
        consultserviceid: String,
        id:String
    ): JsonObject{
        // Both ids are sent as JSON strings, unlike the numeric id in getLawyerDetail.
        val map = mutableMapOf<String, String>()
        map["consultserviceid"] = consultserviceid
        map["id"] = id
        return BaseRetrofitClient.baseApiService
            .addZCaseNum(getRequestBody(mGson.toJson(map)))
    }
    // 案件付费根据案件id获取案件详情
    suspend fun getCasefileByid(id:String): CaseFileByidInfo
    {
        val map = mutableMapOf<String,String>()
        map["id"]=id
        return BaseRetrofitClient.baseApiService.getCasefileByid(getRequestBody(mGson.toJson(map))).apiData()
    }
    //案件付费支付
    suspend fun caseDeposit(id:String,money:String,groupId:String): PayBean {
        // Any? values let string fields and the Double totalAmount share one map.
        val map =mutableMapOf<String,Any?>()
        map ["id"]=id
        map["money"]= money
        // The payer is the current user from UserInfoStore, not a parameter, so it must be set
        // before paying.
        map["userid"] = UserInfoStore.getUserId()
        map["groupid"] = groupId
        map["description"] = "案件付费"
        // money is sent twice, as the given string and as a parsed Double; "100.50" gives money
        // "100.50" and totalAmount 100.5. A non-numeric value such as "" throws
        // NumberFormatException here, before any request is made.
        map["totalAmount"] = money.toDouble()
        return  BaseRetrofitClient.baseApiService.caseDeposit(getRequestBody(mGson.toJson(map))).apiData()
    }

    //客户名称修改
    suspend fun modifyClientActName(
        actname: String
    ) =  BaseRetrofitClient.baseApiService
        .updateAppCustomerInfo(getRequestBody(mGson.toJson(mutableMapOf(
            "id" to UserInfoStore.getUserId(),
            "actname" to actname
        )))).apiData()

    //通过条件获取指派律师
    suspend fun getRLawyerList(bean: AppointedLawyerBean, indexPage: Int): MutableList<AppintedLayerInfo>
    {
        val map=mutableMapOf<String, Any?>()
        // The page size is fixed at 10 and indexPage is passed through unchanged.
        map["pageSize"] = 10
        // Gson serializes the bean's fields as a nested JSON object under searchbean.
        map["searchbean"] = bean
        map["indexPage"] = indexPage

        // The page is requested with 10 rows, but entries with an empty hxuserid or one ending in
        // "k" are dropped, so a full page can come back shorter than 10 and even
        // empty. A short result does not mean this was the last page.
        return BaseRetrofitClient.baseApiService.getRLawyerList( getRequestBody(mGson.toJson(map))).apiData().list.filter {
            // TextUtils.isEmpty is true for null as well as "", so a missing hxuserid is dropped
            // before endsWith is reached.
            !TextUtils.isEmpty(it.hxuserid)&&!it.hxuserid.endsWith("k") }.toMutableList()
    }
    //提交电子招标邀约
    suspend fun addZCase(info : BiddingInfor):JsonObject
    {
        // Most fields are copied from info under the same name.
        val map = mutableMapOf<String, Any?>()
        map["casetype"] = info.casetype
        map["city"] = info.city
        map["area"] = info.area
        map["consultserviceid"] = info.consultserviceid
        // Any servicetype other than null or "0" yields "法律顾问"; "1" gives "法律顾问", while null or
        // "0" gives "诉讼".
        map["contracttype"] = if(info.servicetype!=null&&info.servicetype!="0") "法律顾问" else  "诉讼"
        map["datatime"] = info.datatime
        // groupid takes zhaobiaogroupid, the one field sent under a different name.
        map["groupid"] = info.zhaobiaogroupid
        map["kefuphone"] = info.kefuphone
        // kfname is a fixed literal and does not come from info.
        map["kfname"] = "示例客服"
        map["lawerid"] = info.lawerid
        map["lawermobile"] = info.lawermobile
        map["lvsuo"] = info.lvsuo
        map["money"] = info.money
        map["province"] = info.province
        map["weituocontent"] = info.weituocontent
        map["weituoren"] = info.weituoren
        map["zconsultypeid"] = info.zconsultypeid
        map["zcustomerid"] = info.zcustomerid
        map["zcustomermobile"] = info.zcustomermobile
        map["zstatus"] = info.zstatus
        // The JsonObject is returned as received, without apiData(), so the caller must read any
        // status from it.
        return BaseRetrofitClient.baseApiService
            .addZCase(getRequestBody(mGson.toJson(map)))
    }
   //企业诉讼选择密聊
   suspend fun AddConsult(
       city:String,
       province: String,
       town: String,
       area: String,
       name:String,
       lawyerid: String,
       lawyerphone: String,
       zcustomerid: String,
       hxuserid: String,
       lawyername: String,
       consultserviceid:String
   )= BaseRetrofitClient.baseApiService
       .AddConsult2(getRequestBody(mGson.toJson(mutableMapOf(
           "city" to city,
           "province" to province,
           "town" to town,
           "area" to area,
           "customername" to name,
           "lawyerid" to lawyerid,
           "lawyerphone" to lawyerphone,
           "consultWay" to "2",
           "customerid" to zcustomerid,
           "customerphone" to hxuserid,
           "lawyername" to lawyername,
       "consultserviceid" to consultserviceid)))).apiData()

    //企业诉讼选择电招
    suspend fun AddConsult2(
        city:String,
        province: String,
        town: String,
        area: String,
        name:String,
        lawyerid: String,
        lawyerphone: String,
        zcustomerid: String,
        hxuserid: String,
        companyname:String,
        lawyername: String,
        consultserviceid:String
    )= BaseRetrofitClient.baseApiService
        .AddConsult2(getRequestBody(mGson.toJson(mutableMapOf(
            "city" to city,
            "province" to province,
            "town" to town,
            "area" to area,
            "customername" to name,
            "lawyerid" to lawyerid,
            "lawyerphone" to lawyerphone,
            "consultWay" to "2",
            "customerid" to zcustomerid,
            "customerphone" to hxuserid,
            "companyname" to companyname,
            "ext" to "zb",
            "lawyername" to lawyername,
            "consultserviceid" to consultserviceid)))).apiData()
}
