/*
 * Sends case, lawyer, bidding and consultation requests through BaseRetrofitClient.baseApiService
 * and hands the replies back to coroutine callers. Each method turns its arguments into a map,
 * serializes it with the inherited mGson, and wraps the JSON with getRequestBody before awaiting
 * the suspend service call. Most results are unwrapped with apiData(), while getInviteTender and
 * addZCaseNum return the service result as it comes. The only state used is mGson from
 * BaseRepository and, for deposits, the current user id from UserInfoStore.
 */
package com.melsaza.basecomponent.viewmodel

import android.text.TextUtils
import com.google.gson.JsonObject
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.AppintedLayerInfo
import com.melsaza.basecomponent.bean.AppointedLawyerBean
import com.melsaza.basecomponent.bean.BiddingInfor
import com.melsaza.basecomponent.bean.CaseFileByidInfo
import com.melsaza.basecomponent.bean.InviteTender
import com.melsaza.basecomponent.bean.LawyerDetail
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.http.api.ApiResult
import com.pay.PayBean

class CompetitiveRes : BaseRepository() {
    suspend fun getLawyerDetail(id: Int):LawyerDetail {
        return BaseRetrofitClient.baseApiService.getLawyerDetail(getRequestBody(mGson.toJson(
            mapOf("id" to id)))).apiData()
    }

    /**
     * The ApiResult is returned without apiData(), so the caller reads its status and payload
     * itself.
     */
    suspend fun getInviteTender(id: Int):ApiResult<InviteTender> {
        return BaseRetrofitClient.baseApiService.getInviteTender(getRequestBody(mGson.toJson(
            mapOf("id" to id))))
    }

    /**
     * The JsonObject from the service is passed through unchanged, with no apiData() unwrapping.
     */
    suspend fun addZCaseNum(consultserviceid: String, id: String):JsonObject {
        return BaseRetrofitClient.baseApiService.addZCaseNum(getRequestBody(mGson.toJson(
            mapOf("consultserviceid" to consultserviceid, "id" to id))))
    }

    suspend fun getCasefileByid(id: String):CaseFileByidInfo {
        return BaseRetrofitClient.baseApiService.getCasefileByid(
            getRequestBody(mGson.toJson(
                mapOf("id" to id)))).apiData()
    }

    suspend fun caseDeposit(id: String, money: String, groupId: String):PayBean {
        return BaseRetrofitClient.baseApiService.caseDeposit(getRequestBody(mGson.toJson(mapOf(
            "id" to id, "money" to money,
            "userid" to UserInfoStore.getUserId(), "groupid" to groupId, "description" to "案件付费", "totalAmount" to money.toDouble())
        ))).apiData()
    }

    suspend fun getRLawyerList(
        bean: AppointedLawyerBean,
        indexPage: Int
    ):List<AppintedLayerInfo> {
        // The page size is fixed at 10, the search bean is nested whole under searchbean, and only
        // the list field of the unwrapped page is kept.
        val apiData: List<AppintedLayerInfo> = BaseRetrofitClient.baseApiService.getRLawyerList(
            getRequestBody(
                mGson.toJson(
                    mapOf("pageSize" to 10, "searchbean" to bean, "indexPage" to indexPage)
                )
            )
        ).apiData().list

        // Matches are copied into a new list rather than removed from the server's list.
        val list = ArrayList<AppintedLayerInfo>()

        apiData.forEach {
            // Keeps only entries with a non-empty hxuserid that does not end in "k", so "abc"
            // stays while "abck" and "" are dropped. A full page of 10 can therefore come back
            // shorter, so callers cannot treat a short list as the last page.
            if (!TextUtils.isEmpty(it.hxuserid) && !it.hxuserid.endsWith("k")) {
                list.add(it)
            }
        }
        return list
    }

    /**
     * Copies the BiddingInfor fields one by one into the request. servicetype itself is not sent.
     */
    suspend fun addZCase(info: BiddingInfor):JsonObject {
        return BaseRetrofitClient.baseApiService.addZCase(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "zcustomermobile" to info.zcustomermobile,
                        "consultserviceid" to info.consultserviceid,
                        "kfname" to info.kfname,
                        "money" to info.money,
                        "datatime" to info.datatime,
                        "zconsultypeid" to info.zconsultypeid,
                        "province" to info.province,
                        "weituoren" to info.weituoren,
                        "area" to info.area,
                        "lawerid" to info.lawerid,
                        "zstatus" to info.zstatus,
                        "weituocontent" to info.weituocontent,
                        "city" to info.city,
                        "kefuphone" to info.kefuphone,
                        "groupid" to info.groupid,
                        "zcustomerid" to info.zcustomerid,
                        "lvsuo" to info.lvsuo,
                        "lawermobile" to info.lawermobile,
                        "casetype" to info.casetype,
                        "contracttype" to if (info.servicetype.equals("0")) "诉讼" else "法律顾问",
                    )
                )
            )
        )
    }

    /**
     * Posts to the same AddConsult2 endpoint as the method below, without companyname or ext.
     * hxuserid is sent as customerphone, zcustomerid as customerid, and consultWay is always "2".
     */
    suspend fun AddConsult(city: String, province: String, town: String, area: String, name: String, lawyerid: String, lawyerphone: String, zcustomerid: String, hxuserid: String, lawyername: String, consultserviceid: String):JsonObject {
        return BaseRetrofitClient.baseApiService.AddConsult2(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "city" to city, "province" to province, "town" to town, "area" to area, "customername" to name,
                        "lawyerid" to lawyerid, "lawyerphone" to lawyerphone, "consultWay" to "2", "customerid" to zcustomerid,
                        "customerphone" to hxuserid, "lawyername" to lawyername, "consultserviceid" to consultserviceid
                    )
                )
            )
        ).apiData()
    }

    /**
     * Sends the same fields as AddConsult, adding companyname and a fixed ext of "zb".
     */
    suspend fun AddConsult2(city: String, province: String, town: String, area: String, name: String, lawyerid: String, lawyerphone: String, zcustomerid: String, hxuserid: String, companyname: String, lawyername: String, consultserviceid: String): JsonObject {
        return BaseRetrofitClient.baseApiService.AddConsult2(
            getRequestBody(
                mGson.toJson(
                    mapOf(
                        "city" to city, "province" to province, "town" to town, "area" to area, "customername" to name,
                        "lawyerid" to lawyerid, "lawyerphone" to lawyerphone, "consultWay" to "2", "customerid" to zcustomerid,
                        "customerphone" to hxuserid, "companyname" to companyname, "ext" to "zb", "lawyername" to lawyername, "consultserviceid" to consultserviceid
                    )
                )
            )
        ).apiData()
    }
}
