/*
 * Builds JSON request bodies for the tender, deposit, case, lawyer-report and consultation
 * endpoints, and sends each one through the shared base API service. Each suspend method copies
 * fields of a Case (or a LawyerCaseReportBean) and values from UserInfoStore into a map. It turns
 * that map into JSON with the inherited mGson, wraps it with the inherited getRequestBody, and
 * makes exactly one service call. The class keeps no state of its own, and UserInfoStore is read
 * at call time, so the values sent depend on which user is stored when the call runs. Several
 * methods are near copies that differ only in a few keys or in which store value they read.
 */
package com.melsaza.basecomponent.dialog.viewmodel

import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.api.repository.BasePlatRepository
import com.melsaza.basecomponent.bean.Case
import com.melsaza.basecomponent.bean.LawyerCaseReportBean
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.NumberFormatUtils

/**
 * Methods can be called in any order, since none reads anything another one writes; each one is a
 * separate request.
 */
class TenderRes : BasePlatRepository() {

    /**
     * Builds its body through getMap and passes the service result through apiData. If no user id
     * is stored, the request still goes out, with an empty JSON object as its body.
     */
    suspend fun sendZConsultService(c: Case)= BaseRetrofitClient.getBaseApiService()
        .sendZConsultService(getRequestBody(mGson.toJson(getMap(c)))).apiData()

    /**
     * Has a block body, so it returns Unit and the value from apiData is discarded. Callers get no
     * response data back from this method.
     */
    suspend fun lawyerReportCaseReport(mCaseReport: LawyerCaseReportBean) {
        // Each key is copied one-to-one from the bean property of the same name, so renaming a
        // bean property does not change the JSON key.
        BaseRetrofitClient.getBaseApiService()
        .addLawyerCaseReport(getRequestBody(mGson.toJson(mapOf(
            "groupid" to mCaseReport.groupid,
            "lawyerhxusrid" to mCaseReport.lawyerhxusrid,
            "zcustimerhxuserid" to mCaseReport.zcustimerhxuserid,
            "casetype" to mCaseReport.casetype,
            "reason" to mCaseReport.reason,
            "advice" to mCaseReport.advice,
            "wishtype" to mCaseReport.wishtype,
            "province" to mCaseReport.province,
            "city" to mCaseReport.city,
            "area" to mCaseReport.area,
            "town" to mCaseReport.town,
            "country" to mCaseReport.country
        )))).apiData()
    }

    /**
     * Returns the raw service result without apiData. The customer id comes from
     * UserInfoStore.userId and the mobile field from clinetHXId. Deposit is always sent as 50.0,
     * whatever the case holds. The three region ids come from the case as given, with no fallback.
     */
    suspend fun sendInviteTender(c: Case)= BaseRetrofitClient.getBaseApiService()
        .sendInviteTender(getRequestBody(mGson.toJson(mapOf(
            "companyname" to c.companyname,
            "servicetype" to c.servicetype,
            "zcustomerid" to UserInfoStore.userId,
            "questiontype" to c.caseType,
            "question" to c.caseDesc,
            "zconsultypeid" to c.caseId,
            "heartprice" to c.psyPrice,
            "price" to c.price,
            "province" to c.province, //省 id
            "city" to c.city, //市 id
            "area" to c.area,//区县 id
            "citytown" to c.citytown, //乡镇 id
            "citycountry" to c.citycountry,//村居 id
            "deposit" to 50.0,
            "name" to UserInfoStore.nickName,
            "lawyername" to c.lawyername,
            "lawyerid" to c.lawerid,
            "lawyerphone" to c.lawermobile,
            "expectprovince" to c.expectprovince,
            "expectcity" to c.expectcity,
            "zcustomermobile" to UserInfoStore.clinetHXId,
            "kefuhxuserid" to c.kefuhxuserid
        ))))

    /**
     * Same body as sendInviteTender, with two differences: zcustomerid is read from
     * UserInfoStore.lawyerId, and zcustomermobile from userHxId. Every other key, including the
     * fixed 50.0 deposit, is identical.
     */
    suspend fun sendInviteTender2(c: Case)= BaseRetrofitClient.getBaseApiService()
        .sendInviteTender(getRequestBody(mGson.toJson(mapOf(
            "companyname" to c.companyname,
            "servicetype" to c.servicetype,
            "zcustomerid" to UserInfoStore.lawyerId,
            "questiontype" to c.caseType,
            "question" to c.caseDesc,
            "zconsultypeid" to c.caseId,
            "heartprice" to c.psyPrice,
            "price" to c.price,
            "province" to c.province, //省 id
            "city" to c.city, //市 id
            "area" to c.area,//区县 id
            "citytown" to c.citytown, //乡镇 id
            "citycountry" to c.citycountry,//村居 id
            "deposit" to 50.0,
            "name" to UserInfoStore.nickName,
            "lawyername" to c.lawyername,
            "lawyerid" to c.lawerid,
            "lawyerphone" to c.lawermobile,
            "expectprovince" to c.expectprovince,
            "expectcity" to c.expectcity,
            "zcustomermobile" to UserInfoStore.userHxId,
            "kefuhxuserid" to c.kefuhxuserid
        ))))

    /**
     * Sends the smallest deposit body. consultserviceid carries c.id as it is, so Gson writes it
     * as a number, while tenderDeposit2 and tenderDeposit3 send it as a string. The description is
     * a fixed literal.
     */
    suspend fun tenderDeposit(c: Case) = BaseRetrofitClient.getBaseApiService()
        .tenderDeposit(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                    "userid" to UserInfoStore.userId,
                    "userName" to c.name,
                    "userIcon" to UserInfoStore.headImageUrl,
                    "totalAmount" to c.deposit,
                    "consultserviceid" to c.id,
                    "description" to "招标定金",
                    "questiontype" to c.questiontype,
                    "hxuserid" to c.hxuserid
                    )
                )
            )
        ).apiData()


    /**
     * "userIcon" appears twice in this map. mapOf keeps the later value at the position of the
     * first entry, so c.userIcon is sent and the store's headImageUrl is dropped. Some case values
     * fill two keys each: hxuserid also fills zcustomermobile, questiontype also fills casetype,
     * and name also fills weituoren. zstatus is always 0.
     */
    suspend fun tenderDeposit2(c: Case) = BaseRetrofitClient.getBaseApiService()
        .tenderDeposit(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "province" to c.province, //省 id
                        "userid" to UserInfoStore.userId,
                        "money" to c.price,
                        "userName" to c.name,
                        "userIcon" to UserInfoStore.headImageUrl,
                        "totalAmount" to c.deposit,
                        "consultserviceid" to c.id.toString(),
                        "description" to "招标定金",
                        "questiontype" to c.questiontype,
                        "hxuserid" to c.hxuserid,
                        //请求数据
                        "zconsultypeid" to c.zconsultypeid,
                        "zstatus" to 0,
                        "groupid" to c.groupid,
                        "kefuname" to c.kename,
                        "city" to c.city,
                        "lawermobile" to c.lawermobile,
                        "casetype" to c.questiontype,
                        "lvsuo" to c.lvsuo,
                        "userIcon" to c.userIcon,
                        "lawerid" to c.lawerid,
                        "zcustomerid" to c.zcustomerid,
                        "weituocontent" to c.question,
                        "weituoren" to c.name,
                        "kefuphone" to c.kefu_phone,
                        "zcustomermobile" to c.hxuserid,
                        "datatime" to c.datatime
                    )
                )
            )
        ).apiData()

    /**
     * Same body as tenderDeposit2, including the duplicate "userIcon" key where c.userIcon wins,
     * plus a companyname entry. Any change made to one of these two maps has to be made to the
     * other to keep them in step.
     */
    suspend fun tenderDeposit3(c: Case) = BaseRetrofitClient.getBaseApiService()
        .tenderDeposit(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "province" to c.province, //省 id
                        "userid" to UserInfoStore.userId,
                        "money" to c.price,
                        "userName" to c.name,
                        "userIcon" to UserInfoStore.headImageUrl,
                        "totalAmount" to c.deposit,
                        "consultserviceid" to c.id.toString(),
                        "description" to "招标定金",
                        "questiontype" to c.questiontype,
                        "hxuserid" to c.hxuserid,
                        //请求数据
                        "zconsultypeid" to c.zconsultypeid,
                        "zstatus" to 0,
                        "groupid" to c.groupid,
                        "kefuname" to c.kename,
                        "city" to c.city,
                        "lawermobile" to c.lawermobile,
                        "casetype" to c.questiontype,
                        "lvsuo" to c.lvsuo,
                        "userIcon" to c.userIcon,
                        "lawerid" to c.lawerid,
                        "zcustomerid" to c.zcustomerid,
                        "weituocontent" to c.question,
                        "weituoren" to c.name,
                        "kefuphone" to c.kefu_phone,
                        "zcustomermobile" to c.hxuserid,
                        "datatime" to c.datatime,
                        "companyname" to c.companyname
                    )
                )
            )
        ).apiData()

    /**
     * Returns the raw service result without apiData. Money is passed through
     * NumberFormatUtils.subZeroAndDot, unlike the raw price sent by the deposit methods. The
     * customer-service name goes under "kfname", not "kefuname". contracttype is a fixed literal
     * and zstatus is always 0. Nothing is read from UserInfoStore.
     */
    suspend fun addZCase(info: Case) = BaseRetrofitClient.getBaseApiService()
        .addZCase(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "zcustomermobile" to info.hxuserid,
                        "consultserviceid" to info.id.toString(),
                        "kfname" to info.kename,
                        "money" to NumberFormatUtils.subZeroAndDot(info.price),
                        "datatime" to info.datatime,
                        "zconsultypeid" to info.zconsultypeid,
                        "province" to info.province,
                        "weituoren" to info.name,
                        "lawerid" to info.lawerid,
                        "zstatus" to 0,
                        "weituocontent" to info.question,
                        "city" to info.city,
                        "kefuphone" to info.kefu_phone,
                        "groupid" to info.groupid,
                        "zcustomerid" to info.zcustomerid,
                        "lvsuo" to info.lvsuo,
                        "lawermobile" to info.lawermobile,
                        "casetype" to info.questiontype,
                        "contracttype" to "诉讼"
                    )
                )
            )
        )

    /**
     * Same body as addZCase, except for a different fixed contracttype literal and an added
     * companyname entry.
     */
    suspend fun addZCase2(info: Case) = BaseRetrofitClient.getBaseApiService()
        .addZCase(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "zcustomermobile" to info.hxuserid,
                        "consultserviceid" to info.id.toString(),
                        "kfname" to info.kename,
                        "money" to NumberFormatUtils.subZeroAndDot(info.price),
                        "datatime" to info.datatime,
                        "zconsultypeid" to info.zconsultypeid,
                        "province" to info.province,
                        "weituoren" to info.name,
                        "lawerid" to info.lawerid,
                        "zstatus" to 0,
                        "weituocontent" to info.question,
                        "city" to info.city,
                        "kefuphone" to info.kefu_phone,
                        "groupid" to info.groupid,
                        "zcustomerid" to info.zcustomerid,
                        "lvsuo" to info.lvsuo,
                        "lawermobile" to info.lawermobile,
                        "casetype" to info.questiontype,
                        "contracttype" to "法律顾问",
                        "companyname" to info.companyname
                    )
                )
            )
        )

    /**
     * Every value comes from the case itself and none from UserInfoStore, so the body sends the
     * case's own stored fields back, including id, createtime and vstatus. The phone key here is
     * "kefu_phone", not the "kefuphone" used by the deposit and case methods. The raw service
     * result is returned.
     */
    suspend fun uptInviteTender(c: Case) = BaseRetrofitClient.getBaseApiService()
        .uptInviteTender(
            getRequestBody(
                mGson.toJson(mapOf(
                    "companyname" to c.companyname,
                    "id" to c.id,
                    "heartprice" to c.heartprice,
                    "hxuserid" to c.hxuserid,
                    "createtime" to c.createtime,
                    "questiontype" to c.questiontype,
                    "province" to c.province,
                    "zconsultypeid" to c.zconsultypeid,
                    "price" to c.price,
                    "kefu_phone" to c.kefu_phone,
                    "vstatus" to c.vstatus,
                    "city" to c.city,
                    "question" to c.question,
                    "zcustomerid" to c.zcustomerid,
                    "name" to c.name,
                    "deposit" to c.deposit,
                    "servicetype" to c.servicetype
                ))
            )
        )

    /**
     * The Int id is written by Gson as a JSON number, in a body that holds only that key. The raw
     * service result is returned.
     */
    suspend fun getInviteTender(id: Int) = BaseRetrofitClient.getBaseApiService()
        .getInviteTender(getRequestBody(mGson.toJson(mapOf("id" to id))))

    /**
     * The id is a String here, so it is written as a JSON string under consultserviceid. The raw
     * service result is returned.
     */
    suspend fun addZLegalCounsel(id: String) = BaseRetrofitClient.getBaseApiService()
        .addZLegalCounsel(getRequestBody(mGson.toJson(mapOf("consultserviceid" to id ))))

    /**
     * When no user id is stored, the whole body becomes an empty map, so the request is sent as
     * "{}" rather than with a missing customer id. A missing name or client hx id is sent as
     * null. Area is always sent as an empty string, whatever c.area holds.
     */
    private fun getMap(c: Case): Map<String, String?> {
        // Reading the store once into a local means the null check and the value sent come from
        // the same read. It also lets the compiler smart-cast userId to non-null inside let.
        val userId = UserInfoStore.userId
        // Inside let the captured userId is used rather than it, which is the same value. Every
        // other entry is built only when the id is present.
        return userId?.let {
        mapOf(
            "servicetype" to c.servicetype,
            "zcustomerid" to userId,//用户id
            "questiontype" to c.caseType,//案件类型
            "question" to c.caseDesc,//案件描述
            "zconsultypeid" to c.caseId,//案由
            "heartprice" to c.psyPrice,//咨询年费
            "price" to c.price,
            "province" to c.province, //省 id
            "city" to c.city, //市 id
            "area" to "",//区县 id
            "name" to UserInfoStore.nickName,
            "zcustomermobile" to UserInfoStore.clinetHXId,//发单人环信id
            "kefuhxuserid" to c.kefuhxuserid//客服环信id
        ) } ?: emptyMap()
    }
}
