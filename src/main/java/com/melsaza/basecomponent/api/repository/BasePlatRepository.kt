/*
 * Wraps the backend HTTP endpoints behind suspend functions, one network call each. Most methods
 * put their arguments into a map, a bean or an empty JsonObject, serialise it with mGson, wrap it
 * with getRequestBody and unwrap the reply with apiData(). The file uploads pass File objects to
 * getRequestBody instead of JSON. checkUpdate is the one method that uses a separately built
 * client rather than BaseRetrofitClient.baseApiService. The class keeps no state of its own, so
 * the calls can be made in any order.
 */
package com.melsaza.basecomponent.api.repository

import com.google.gson.JsonObject
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.api.BaseApiService
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.APICaseInquiryResult
import com.melsaza.basecomponent.bean.AppUpdateBean
import com.melsaza.basecomponent.bean.AreaBean
import com.melsaza.basecomponent.bean.CaseInquiryResultBean
import com.melsaza.basecomponent.bean.ConsulTypeBean
import com.melsaza.basecomponent.bean.ImgDataBean
import com.melsaza.basecomponent.bean.PersonIntegralBean
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.RetrofitClient
import java.io.File

/**
 * Open, so that subclasses can override the two open methods, alterPersonalData and AddConsult,
 * and keep the shared request pattern for everything else.
 */
open class BasePlatRepository : BaseRepository() {


    /**
     * The whole APICaseInquiryResult object is serialised by Gson, so the request keys are that
     * bean's serialised field names rather than hand-written map keys.
     */
    suspend fun getCaseInquiryResult(mAPICaseInquiryResult: APICaseInquiryResult): CaseInquiryResultBean {
        return BaseRetrofitClient.baseApiService.getCaseInquiryResult(getRequestBody(mGson.toJson(mAPICaseInquiryResult)))
            .apiData()
    }

    /**
     * No parameters are needed, so an empty JsonObject is sent, which serialises to the body {}.
     */
    suspend fun getArea(): List<AreaBean> =
        BaseRetrofitClient.baseApiService.getArea(getRequestBody(mGson.toJson(JsonObject()))).apiData()


    //获取咨询者所属群组
    suspend fun getIndexGroupIdByCus(customerId: String): String? =
        BaseRetrofitClient.baseApiService.getIndexGroupIdByCus(getRequestBody(mGson.toJson(mapOf("customerid" to customerId))))
            .apiData()

    /**
     * Same empty {} body as getArea, but it calls the getStreet endpoint.
     */
    suspend fun getStreet(): List<AreaBean> =
        BaseRetrofitClient.baseApiService.getStreet(getRequestBody(mGson.toJson(JsonObject()))).apiData()

    /**
     * Sends {"parentCode": parentCode} and returns the child entries the server gives back for
     * that code.
     */
    suspend fun getParentStreet(parentCode: String): List<AreaBean> =
        BaseRetrofitClient.baseApiService.getParentStreet(getRequestBody(mGson.toJson(mapOf("parentCode" to parentCode))))
            .apiData()

    /**
     * The "id" value is not a parameter. It is read from UserInfoStore.getUserId() at call time,
     * so a user id must already be stored before this is called. The parameter names differ from
     * some keys: url goes to "headimage" and nick goes to "nickname".
     */
    open suspend fun alterPersonalData(
        url: String, nick: String, sex: String, province: String, city: String, area: String,
        citytown: String, citycountry: String, actname: String, duty: String
    ): Any = BaseRetrofitClient.baseApiService.updateAppCustomerInfo(
        getRequestBody(
            mGson.toJson(
                mapOf(
                    "headimage" to url,
                    "id" to UserInfoStore.getUserId(),
                    "nickname" to nick,
                    "sex" to sex,
                    "province" to province,
                    "city" to city,
                    "area" to area,
                    "citytown" to citytown,
                    "citycountry" to citycountry,
                    "actname" to actname,
                    "duty" to duty
                )
            )
        )
    ).apiData()

    /**
     * Request shape is identical to getParentStreet. Only the endpoint differs.
     */
    suspend fun getParentArea(parentCode: String): List<AreaBean> =
        BaseRetrofitClient.baseApiService.getParentArea(getRequestBody(mGson.toJson(mapOf("parentCode" to parentCode))))
            .apiData()

    /**
     * Here type is a String, so Gson writes it quoted. For example, "1" produces {"type":"1"}.
     */
    suspend fun getAppCustomerConsulTypeList(type: String): List<ConsulTypeBean> =
        BaseRetrofitClient.baseApiService.getAppCustomerConsulTypeList(getRequestBody(mGson.toJson(mapOf("type" to type))))
            .apiData()

    /**
     * Hits the same endpoint as getAppCustomerConsulTypeList, but type is an Int, so Gson writes
     * it unquoted. For example, 1 produces {"type":1} instead of {"type":"1"}.
     */
    suspend fun getOrderType(type: Int): List<ConsulTypeBean> =
        BaseRetrofitClient.baseApiService.getAppCustomerConsulTypeList(getRequestBody(mGson.toJson(mapOf("type" to type))))
            .apiData()

    //上传图片
    suspend fun uploadImg(file: File): ImgDataBean =
        BaseRetrofitClient.baseApiService.uploadImg(getRequestBody(file)).apiData()

    /**
     * Uses the same File overload of getRequestBody as uploadImg, but sends it to the uploadFile
     * endpoint.
     */
    suspend fun uploadFile(file: File): ImgDataBean =
        BaseRetrofitClient.baseApiService.uploadFile(getRequestBody(file)).apiData()

    //上传多张图片
    suspend fun uploadImgMultipart(list: List<File>): ImgDataBean =
        BaseRetrofitClient.baseApiService.uploadImgMultipart(getRequestBody(list)).apiData()

    // 直接返回接口结果，不经过 apiData()
    suspend fun addZCaseNum(consultserviceid: String, id: String): JsonObject =
        BaseRetrofitClient.baseApiService.addZCaseNum(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "consultserviceid" to consultserviceid,
                        "id" to id
                    )
                )
            )
        )

    //添加咨询
    open suspend fun AddConsult(
        city: String,
        province: String,
        town: String,
        area: String,
        name: String,
        lawyerid: String,
        lawyerphone: String,
        zcustomerid: String,
        hxuserid: String,
        lawyername: String,
        consultserviceid: String
    ): JsonObject = BaseRetrofitClient.baseApiService.AddConsult2(
        getRequestBody(
            mGson.toJson(
                mapOf(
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
                    "consultserviceid" to consultserviceid
                )
            )
        )
    ).apiData()

    /**
     * Posts to the same AddConsult2 endpoint as AddConsult, with "consultWay" fixed to "2". The
     * body adds "companyname" and a fixed "ext" of "zb". As in AddConsult, zcustomerid is sent as
     * "customerid" and hxuserid as "customerphone".
     */
    suspend fun AddConsult2(
        city: String,
        province: String,
        town: String,
        area: String,
        name: String,
        lawyerid: String,
        lawyerphone: String,
        zcustomerid: String,
        hxuserid: String,
        companyname: String,
        lawyername: String,
        consultserviceid: String
    ): JsonObject = BaseRetrofitClient.baseApiService.AddConsult2(
        getRequestBody(
            mGson.toJson(
                mapOf(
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
                    "consultserviceid" to consultserviceid
                )
            )
        )
    ).apiData()

    /**
     * Also posts to the AddConsult2 endpoint with "ext" set to "zb". Unlike AddConsult2, it sends
     * no "customerid", "companyname" or "consultserviceid" keys.
     */
    suspend fun AddConsult3(
        city: String,
        province: String,
        town: String,
        area: String,
        name: String,
        lawyerid: String,
        lawyerphone: String,
        hxuserid: String,
        lawyername: String
    ): JsonObject = BaseRetrofitClient.baseApiService.AddConsult2(
        getRequestBody(
            mGson.toJson(
                mapOf(
                    "city" to city,
                    "province" to province,
                    "town" to town,
                    "area" to area,
                    "customername" to name,
                    "lawyerid" to lawyerid,
                    "lawyerphone" to lawyerphone,
                    "consultWay" to "2",
                    "customerphone" to hxuserid,
                    "ext" to "zb",
                    "lawyername" to lawyername
                )
            )
        )
    ).apiData()


    /**
     * Returns the raw endpoint result. It does not go through getRequestBody or apiData(), unlike
     * most methods here.
     */
    suspend fun checkUpdate(): AppUpdateBean {
        // A new Retrofit service is built with a fixed base URL on every call, independent of
        // BaseRetrofitClient.
        var mBaseApi = RetrofitClient.getRetrofit("http://file.update.example:2263/")
            .create(BaseApiService::class.java)
        // The when expression has no else branch, so it must cover every ClientType value. Adding
        // a new ClientType constant stops this from compiling until a branch is added here.
        return when (LibraryComponent.clientType) {
            //10 律师 11 客户
            LibraryComponent.ClientType.CLIENT -> mBaseApi.checkUpdate("11")
            LibraryComponent.ClientType.LAWYER -> mBaseApi.checkUpdate("10")
            // The codes continue in sequence past the two in the comment above, with "12", "13"
            // and "14" for the remaining client types.
            LibraryComponent.ClientType.PSYCHOLOGICAL -> mBaseApi.checkUpdate("12")
            LibraryComponent.ClientType.EXPERT -> mBaseApi.checkUpdate("13")
            LibraryComponent.ClientType.ADMINISTRATIVE_STAFF -> mBaseApi.checkUpdate("14")
        }
    }


    /**
     * Parameter names map to different keys: id goes to "customerid", addrStr to "address",
     * district to "area" and hid to "hxid".
     */
    suspend fun addZUserTrack(
        id: String,
        addrStr: String,
        district: String, city: String, province: String, street: String, hid: String
    ): JsonObject = BaseRetrofitClient.baseApiService.addZUserTrack(
        getRequestBody(
            mGson.toJson(
                mapOf(
                    "customerid" to id,
                    "address" to addrStr,
                    "area" to district,
                    "city" to city,
                    "province" to province,
                    "street" to street,
                    "hxid" to hid
                )
            )
        )
    ).apiData()

    /**
     * Sends the single key "shibienum" and returns the unwrapped JsonObject.
     */
    suspend fun addopenDeal(shibienum: String): JsonObject =
        BaseRetrofitClient.baseApiService.addopenDeal(getRequestBody(mGson.toJson(mapOf("shibienum" to shibienum)))).apiData()

    /**
     * Sends {"customerid": customerid} and returns the result unwrapped into a PersonIntegralBean.
     */
    suspend fun getPersonalIntegral(customerid: String): PersonIntegralBean =
        BaseRetrofitClient.baseApiService.getPersonalIntegral(getRequestBody(mGson.toJson(mapOf("customerid" to customerid)))).apiData()
}
