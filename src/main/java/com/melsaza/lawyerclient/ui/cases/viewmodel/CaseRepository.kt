/*
 * Sends case-related requests to the server and returns what comes back. Most methods turn their
 * arguments into JSON with mGson, either a PaginationBean or a small map of named fields. They
 * wrap that JSON with getRequestBody and pass it to LawyerRetrofitClient.apiService or
 * BaseRetrofitClient.baseApiService. Some methods unwrap the reply with apiData(), while
 * getCaseList, getCase and confirmEndButton return the reply as it came. Every method is a suspend
 * function, so callers must run it from a coroutine.
 */
package com.melsaza.lawyerclient.ui.cases.viewmodel

import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.CaseDetailViewpagerBean
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.PaginationBean
import java.io.File

class CaseRepository : BaseRepository() {

    suspend fun getCaseList(paginationBean: PaginationBean) = LawyerRetrofitClient.apiService.geAppLawerCaseList(getRequestBody(mGson.toJson(paginationBean)))

    suspend fun getCaseDetailFeedback(caseid: String): List<CaseDetailViewpagerBean> =
        LawyerRetrofitClient.apiService.geAppLawerCaseFeedBackList(getRequestBody(mGson.toJson(mapOf("caseid" to caseid)))).apiData()

    suspend fun getZCaseDetail(id: Int) =
        LawyerRetrofitClient.apiService.getZCaseDetail(getRequestBody(mGson.toJson(mapOf("id" to id)))).apiData()

    suspend fun uploadHeadImage(file: File) =
        BaseRetrofitClient.baseApiService.uploadImg(getRequestBody(file)).apiData()

    suspend fun geAppLawerCasePresslList(caseid: String): List<CaseDetailViewpagerBean> =
        LawyerRetrofitClient.apiService.geAppLawerCasePresslList(getRequestBody(mGson.toJson(mapOf("caseid" to caseid)))).apiData()

    suspend fun geAppLawerCasePayList(caseid: String): List<CaseDetailViewpagerBean> =
        LawyerRetrofitClient.apiService.geAppLawerCasePayList(getRequestBody(mGson.toJson(mapOf("caseid" to caseid)))).apiData().reversed()

    suspend fun addCasePress(caseid: String, content: String, remark: String, fileimg: String, remindobj: Int, remindtime: Long, proesstime: String, groupid: String, msg: String) =
        LawyerRetrofitClient.apiService.addCasePress(getRequestBody(mGson.toJson(mapOf("caseid" to caseid, "content" to content, "remark" to remark, "fileimg" to fileimg.replace(".pd", ".pdf"), "remindobj" to remindobj, "remindtime" to remindtime, "proesstime" to proesstime, "groupid" to groupid, "msg" to msg)))).apiData()

    suspend fun getCase(caseid: String) = BaseRetrofitClient.baseApiService.getCase(getRequestBody(mGson.toJson(mapOf("caseid" to caseid))))

    /**
     * The "line" field is always the fixed literal "线上", so callers supply only caseid, money and
     * description.
     */
    suspend fun confirmEndButton(caseid: String , money : String, description: String) = LawyerRetrofitClient.apiService.confirmEndButton(getRequestBody(mGson.toJson(mapOf("money" to money, "line" to "线上", "description" to description, "caseid" to caseid))))

}
