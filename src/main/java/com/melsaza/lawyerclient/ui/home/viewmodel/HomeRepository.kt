/*
 * Home-screen repository that turns arguments into JSON request bodies and sends them to remote
 * API services as suspend calls. Each method picks a client (LawyerRetrofitClient.apiService,
 * LawyerRetrofitClient.jlApiService or BaseRetrofitClient's base service), serializes a bean or an
 * ad-hoc map with Gson, and wraps the JSON with getRequestBody. What comes back differs by method:
 * the payload from apiData, the raw ApiResult, the integer success field, or the response object
 * as-is. Several requests also pull the signed-in user's values from UserInfoStore, so that store
 * must be filled before those calls. The class declares no fields of its own, so calls do not
 * depend on each other's order.
 */
package com.melsaza.lawyerclient.ui.home.viewmodel

import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.GroupCompanyInfo
import com.melsaza.basecomponent.bean.GroupLawyerBean
import com.melsaza.basecomponent.bean.HgyUserBean
import com.melsaza.basecomponent.bean.Lawyer
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.basecomponent.bean.PaginationGroupMemberBean
import com.melsaza.basecomponent.bean.RecommendLawerBean
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiResult
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.APIPaginationBean
import com.melsaza.lawyerclient.bean.IndexHalBean
import com.melsaza.lawyerclient.bean.LawyerTools
import com.melsaza.lawyerclient.bean.LawyerVoiceBean
import com.melsaza.lawyerclient.bean.LawyerZGroupBean
import com.melsaza.lawyerclient.bean.PaginationBeanN
import com.melsaza.lawyerclient.bean.PaginationBeanP
import com.melsaza.lawyerclient.bean.ServiceMember
import com.melsaza.lawyerclient.bean.SpellGroupUserBean
import com.melsaza.lawyerclient.bean.TeleChat
import com.qmuiteam.qmui.util.QMUIPackageHelper

/**
 * Inherits mGson and getRequestBody from BaseRepository, and every method builds its body with
 * getRequestBody, so all requests here share one body format.
 */
class HomeRepository : BaseRepository() {


    /**
     * Serializes the whole pagination bean as the body and unwraps the paged list of recommended
     * lawyers through apiData.
     */
    suspend fun getRmtjExpertList(mAPIPaginationBean: APIPaginationBean): PaginationBean<RecommendLawerBean> {
        val baseApiService = LawyerRetrofitClient.apiService
        return baseApiService.rmtjGetExpertList(getRequestBody(mGson.toJson(mAPIPaginationBean))).apiData()
    }

    // 获取用户信息
    suspend fun getLawyerById(userId: String, deviceId:String): Lawyer {
        val baseApiService = LawyerRetrofitClient.apiService
        // Builds a fresh Gson rather than mGson and sends the lawyer id together with the app's
        // version code from QMUIPackageHelper, the fixed platform tag "android" and the caller's
        // device serial under "serialnum".
        return baseApiService.getLawerById(getRequestBody(Gson().toJson(mapOf("Id" to userId,"version" to QMUIPackageHelper.getAppVersionCode(LibraryComponent.getInstance()),"device" to "android","serialnum" to deviceId)))).apiData()
    }

    suspend fun getToolList(): List<LawyerTools> {
        val baseApiService = LawyerRetrofitClient.apiService
        // The tool list takes no parameters, so an empty string is passed to getRequestBody
        // instead of a JSON object.
        return baseApiService.getToolList(getRequestBody("")).apiData()
    }

    suspend fun getDeviceById(id: String): Int {
        val baseApiService = LawyerRetrofitClient.apiService
        // Returns the response's success field rather than a payload, so the caller must test the
        // integer code itself.
        return baseApiService.getDeviceById(getRequestBody(Gson().toJson(
            mapOf(
            "id" to id
            )))).success
    }

    suspend fun robOrder(item: IndexHalBean): JSONObject {
        val baseApiService = LawyerRetrofitClient.apiService
        // Combines fields from the hall item with the signed-in lawyer's id and name from
        // UserInfoStore, and puts the ProfessorHXId value under the "lawermobile" key. Each call
        // sends the current store values, so the store must already hold them.
        return baseApiService.addAppLawerRConsult(getRequestBody(mGson.toJson(
            mapOf(
                "consultserviceid" to item.ids,
                "zcustomerid" to item.zcustomerid,
                "zcustomername" to item.zcustomername,
                "questiontype" to item.questiontype,
                "question" to item.question,
                "lawyerid" to UserInfoStore.getLawyerId(),
                "lawername" to UserInfoStore.getLawyerName(),
                "zcustomermobile" to item.zcustomermobile,
                "lawermobile" to UserInfoStore.getProfessorHXId(),
                "zconsultypeid" to item.zconsultypeid,

            )))).apiData()
    }

    /**
     * The parameter is the PaginationBean from com.melsaza.lawyerclient.bean, while the return
     * uses the basecomponent PaginationBean. The ApiResult is returned without unwrapping, so the
     * caller handles error codes.
     */
    suspend fun getOrderList(paginationBean: com.melsaza.lawyerclient.bean.PaginationBean): ApiResult<PaginationBean<IndexHalBean>> {
        val baseApiService = LawyerRetrofitClient.apiService
        return baseApiService.geAppLaywerHallList(getRequestBody(mGson.toJson(paginationBean)))
    }

    /**
     * Returns the wrapped ApiResult unchanged, so the caller must check the result before using
     * the page of groups.
     */
    suspend fun  getLawyerZGroupList(paginationBean: PaginationBeanP): ApiResult<PaginationBean<LawyerZGroupBean>> {
        val baseApiService = LawyerRetrofitClient.apiService
        return baseApiService.getLawyerZGroupList(getRequestBody(mGson.toJson(paginationBean)))
    }

    suspend fun groupBuyLawyerMemberList(id: String): List<ServiceMember> {
        val baseApiService = LawyerRetrofitClient.apiService
        // The id arrives as a String but is sent as a number; id.toInt() throws
        // NumberFormatException for empty or non-numeric input before any request is made.
        return baseApiService.groupBuyLawyerMemberList(getRequestBody(mGson.toJson(mapOf("id" to id.toInt())))).apiData()
    }

    suspend fun getGroupCustomer(paginationBean: PaginationBeanN): ApiResult<PaginationBean<SpellGroupUserBean>> {
        val baseApiService = LawyerRetrofitClient.apiService
        // Returns the raw ApiResult so the caller can read status as well as the page of members.
        return baseApiService.getGroupCustomerResult(getRequestBody(mGson.toJson(paginationBean)))
    }

    /**
     * Sends exactly the same request as getGroupCustomer through getGroupCustomerResult, so any
     * difference between the two lies in how callers fill the PaginationBeanN.
     */
    suspend fun getQYGroupCustomer(paginationBean: PaginationBeanN): ApiResult<PaginationBean<SpellGroupUserBean>> {
        val baseApiService = LawyerRetrofitClient.apiService
        return baseApiService.getGroupCustomerResult(getRequestBody(mGson.toJson(paginationBean)))
    }

    suspend fun groupMemberResponseListN(groupid: String): PaginationBean<SpellGroupUserBean> {
        val baseApiService = LawyerRetrofitClient.apiService
        // Sends the fixed "istype" value 3 beside the group id and unwraps the member page through
        // apiData.
        return baseApiService.groupMemberResponseListNResult(getRequestBody(mGson.toJson(mapOf(
            "groupid" to groupid,
            "istype" to 3
        )))).apiData()
    }

    suspend fun addLawyerKuFuConsult(kefuid: String, kefuhxid: String, lawyerid: String, lawyerhxid: String): JSONObject {
        val baseApiService = LawyerRetrofitClient.apiService
        // The lawyerhxid argument is sent under the "lawyerphone" key, and "type" is always 1.
        return baseApiService.addLawyerKuFuConsult(getRequestBody(mGson.toJson(mapOf(
            "kefuid" to kefuid,
            "kefuhxid" to kefuhxid,
            "lawyerid" to lawyerid,
            "lawyerphone" to lawyerhxid,
            "type" to 1
        )))).apiData()
    }

    //获取资料
    suspend fun getGroupBuyFileLawyer(lawyerhxid: String): List<LawyerVoiceBean>? {
        val baseApiService = LawyerRetrofitClient.apiService
        // Unlike getSysuserFile, the declared return type is nullable, so callers must handle a
        // null file list.
        return baseApiService.getGroupBuyFileLawyer(getRequestBody(mGson.toJson(mapOf(
            "lawyerhxid" to lawyerhxid
        )))).apiData()
    }

    suspend fun getSysuserFile(lawyerhxid: String): List<LawyerVoiceBean> {
        val baseApiService = LawyerRetrofitClient.apiService
        // Sends the id under the key "hxid", not "lawyerhxid" as in getGroupBuyFileLawyer.
        return baseApiService.getSysuserFile(getRequestBody(mGson.toJson(mapOf(
            "hxid" to lawyerhxid
        )))).apiData()
    }

    suspend fun delGroupBuyFile(id: Int): Int {
        val baseApiService = LawyerRetrofitClient.apiService
        // Yields only the success code from the delete response.
        return baseApiService.delGroupBuyFile(getRequestBody(mGson.toJson(mapOf(
            "id" to id
        )))).success
    }

    suspend fun addGroupBuyFile(lawyerhxid:String,fileurl:String,filetype:String,filename:String,filesize:String): Int {
        val baseApiService = LawyerRetrofitClient.apiService
        // All five file attributes go as strings, filesize included; the result is the success
        // code.
        return baseApiService.addGroupBuyFile(getRequestBody(mGson.toJson(mapOf(
            "lawyerhxid" to lawyerhxid,
            "fileurl" to fileurl,
            "filetype" to filetype,
            "filename" to filename,
            "filesize" to filesize
        )))).success
    }

    suspend fun addSysuserFile(lawyerhxid:String,fileurl:String,filetype:String,filename:String,filesize:String): Int {
        val baseApiService = LawyerRetrofitClient.apiService
        // Same body as addGroupBuyFile except the id key is "hxid" and the current nickname from
        // UserInfoStore is added as "name".
        return baseApiService.addSysuserFile(getRequestBody(mGson.toJson(mapOf(
            "hxid" to lawyerhxid,
            "fileurl" to fileurl,
            "filetype" to filetype,
            "filename" to filename,
            "filesize" to filesize,
            "name" to UserInfoStore.getNickName()
        )))).success
    }

    suspend fun updateGroupBuyFileLog(id: Int): Int {
        val baseApiService = LawyerRetrofitClient.apiService
        // Sends only the file id and returns the success code.
        return baseApiService.updateGroupBuyFileLog(getRequestBody(mGson.toJson(mapOf(
            "id" to id
        )))).success
    }

    suspend fun createConversation(lawyeridHx: String, clientId: String?, clientHx: String?, clientName : String?, consultWay:Int, lawyerid : String?, type : Int , province : String?, city : String?, district : String?, town : String?): JsonObject{
        val baseApiService = LawyerRetrofitClient.apiService
        // Nullable arguments go into the map as they are; whether null entries appear in the JSON
        // depends on how mGson is configured. The district argument is sent under the key "area".
        return baseApiService.AddConsul(
            getRequestBody(mGson.toJson(mapOf(
            "lawyerphone" to lawyeridHx,//律师环信id
            "customerid" to clientId, //当事人自增id
            "customerphone" to clientHx, ///当事人环信id
            "customername" to clientName,
            "consultWay" to consultWay,//具体咨询方式
            "lawyerid" to lawyerid,
            "type" to type,
            "province" to province,
            "city" to city,
            "area" to district,
            "town" to town
        )))).apiData()
    }

    suspend fun createConversationQY(groupId : String,
                                     companyName : String,
                                     groupFlag : String,
                                     lawyeridHx: String, clientId: String?, clientHx: String?, clientName : String?, consultWay:Int, lawyerid : String?, type : Int , province : String?, city : String?, district : String?, town : String?): JsonObject{
        val baseApiService = LawyerRetrofitClient.apiService
        // Same fields as createConversation plus three group keys: groupFlag goes out as "ext",
        // groupId as "group_id" and companyName as "companyname".
        return baseApiService.AddConsul(getRequestBody(mGson.toJson(mapOf(
            "lawyerphone" to lawyeridHx,//律师环信id
            "customerid" to clientId, //当事人自增id
            "customerphone" to clientHx, ///当事人环信id
            "customername" to clientName,
            "consultWay" to consultWay,//具体咨询方式
            "lawyerid" to lawyerid,
            "type" to type,
            "province" to province,
            "city" to city,
            "area" to district,
            "town" to town,
            "ext" to groupFlag,
            "group_id" to groupId,
            "companyname" to companyName
            )))).apiData()
    }

    //个人专属组织专用
    suspend fun createConversationPt(lawyeridHx: String, clientId: String?, clientHx: String?, clientName : String?, consultWay:Int, lawyerid : String?, type : Int , province : String?, city : String?, district : String?, town : String?): JsonObject{
        val baseApiService = LawyerRetrofitClient.apiService
        // The two id arguments are swapped relative to createConversation: clientHx is sent as
        // "lawyerphone" and lawyeridHx as "customerphone". "ext" is always "pt".
        return baseApiService.AddConsul(getRequestBody(mGson.toJson(mapOf(
            "lawyerphone" to clientHx, //律师环信id
            "customerid" to clientId, //当事人自增id
            "customerphone" to lawyeridHx, ///当事人环信id
            "customername" to clientName,
            "consultWay" to consultWay,//具体咨询方式
            "lawyerid" to lawyerid,
            "type" to type,
            "province" to province,
            "city" to city,
            "area" to district,
            "town" to town,
            "ext" to "pt"
        )))).apiData()
    }

    //个人专属组织指定律师
    suspend fun createAdminPrivateLawyer(lawyeridHx: String, clientId: String?, clientHx: String?, clientName : String?, consultWay:String, lawyerid : String?, type : Int , province : String?, city : String?, district : String?, town : String?,lawyername : String?): JsonObject {
        val baseApiService = LawyerRetrofitClient.apiService
        // Posts to adminPrivateConsultUnit rather than AddConsul. The customer and location keys
        // are always sent as empty strings, while the clientHx, clientId and clientName arguments
        // fill glyhxid, glyid and glyname. consultWay is a String here, not an Int.
        return baseApiService.adminPrivateConsultUnit(getRequestBody(mGson.toJson(mapOf(
            "area" to "",
            "city" to "",
            "consultWay" to consultWay,//具体咨询方式
            "customerid" to "",
            "customername" to "",
            "customerphone" to "",
            "ext" to "pt",
            "glyhxid" to clientHx,
            "glyid" to clientId,
            "glyname" to clientName,
            "lawyerid" to lawyerid,
            "lawyername" to lawyername,
            "lawyerphone" to lawyeridHx,
            "province" to "",
            "town" to "",
            "type" to type
        )))).apiData()
    }

    suspend fun addHXConsult(lawyerHx: String, lawyerId: String): List<TeleChat>{
        // Uses the jlApiService client and positional arguments instead of a JSON body, and
        // returns the list without apiData.
        val baseApiService = LawyerRetrofitClient.jlApiService
        // The category text and the final flag both depend on whether lawyerHx contains "ze". For
        // lawyerHx "ze01" the third argument is "政务相关" and the last is "1"; for "ab01" they are
        // "法律相关" and "". The current user's ids come from UserInfoStore's getRHxId and
        // getRCustomerId.
        return baseApiService.addHXConsult(
            "1",
            "0",
            if (lawyerHx.contains("ze")) "政务相关" else "法律相关",
            "0",
            UserInfoStore.getRHxId(),
            lawyerHx,
            UserInfoStore.getRCustomerId(),
            lawyerId,
            if (lawyerHx.contains("ze")) "1" else "")
    }

    suspend fun addServiceConsult(customerId : String, customerPhone : String, customerName : String): String{
        // Switches to BaseRetrofitClient's shared service for this and the remaining methods.
        val baseApiService = BaseRetrofitClient.getBaseApiService()
        return baseApiService.addSertviceCons(getRequestBody(mGson.toJson(mapOf(
            "customerid" to customerId,
            "customerphone" to customerPhone,
            "customername" to customerName
        )))).apiData()
    }

    suspend fun getGroupLawyer(id: Int, hxgroupid: String): PaginationGroupMemberBean<GroupLawyerBean>{
        val baseApiService = BaseRetrofitClient.getBaseApiService()
        // Sends both the numeric group id and the hxgroupid string and unwraps the paged group
        // lawyers.
        return baseApiService.getGroupLawyer(getRequestBody(mGson.toJson(mapOf(
            "id" to id,
            "hxgroupid" to hxgroupid
        )))).apiData()
    }

    suspend fun addServiceConsultPT(customerId : String, customerPhone : String, customerName : String): String{
        val baseApiService = BaseRetrofitClient.getBaseApiService()
        // Same endpoint and fields as addServiceConsult, with "formtype" 0 added.
        return baseApiService.addSertviceCons(getRequestBody(mGson.toJson(mapOf(
            "customerid" to customerId,
            "customerphone" to customerPhone,
            "customername" to customerName,
            "formtype" to 0,
        )))).apiData()
    }

    suspend fun getCompanyCheckLawyerJoin(lawyerId: String,companyName: String): JsonObject {
        val baseApiService = BaseRetrofitClient.getBaseApiService()
        // No apiData here: the whole response body is returned as a JsonObject for the caller to
        // read.
        return baseApiService.getCompanyCheckLawyerJoin(getRequestBody(mGson.toJson(mapOf(
            "lawyerId" to lawyerId,
            "companyName" to companyName
        ))))
    }

    suspend fun getHgyUser(groupId : String, hgyTag : Int): List<HgyUserBean>{
        val baseApiService = BaseRetrofitClient.getBaseApiService()
        // Sends the group id under "hxgroupid" and the tag under "hgytag", then unwraps the user
        // list.
        return baseApiService.getHgyUser(getRequestBody(mGson.toJson(mapOf(
            "hxgroupid" to groupId,
            "hgytag" to hgyTag,
        )))).apiData()
    }

    suspend fun companyInfo(companyName : String, groupHxId : String): GroupCompanyInfo{
        val baseApiService = BaseRetrofitClient.getBaseApiService()
        // Returns GroupCompanyInfo straight from the service without going through apiData.
        return baseApiService.companyInfo(getRequestBody(mGson.toJson(mapOf(
            "groupHxId" to groupHxId,
            "companyName" to companyName,
        ))))
    }

    suspend fun getSmallGroupid(companyName : String, dadgroupid : String): JsonObject{
        val baseApiService = BaseRetrofitClient.getBaseApiService()
        // The parent group id is sent as "dadgroupid" and the company name as "companyname"; the
        // raw JsonObject is returned.
        return baseApiService.getSmallGroupid(getRequestBody(mGson.toJson(mapOf(
            "companyname" to companyName,
            "dadgroupid" to dadgroupid,
        ))))
    }

    suspend fun oldGroupAddAi(group_id : String, bot_id : String): JsonObject{
        val baseApiService = BaseRetrofitClient.getBaseApiService()
        // Passes group_id and bot_id unchanged and returns the service's JsonObject as is.
        return baseApiService.oldGroupAddAi(getRequestBody(mGson.toJson(mapOf(
            "group_id" to group_id,
            "bot_id" to bot_id,
        ))))
    }
}
