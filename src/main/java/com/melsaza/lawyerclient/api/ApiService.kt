/*
 * Declares HTTP endpoints on top of those BaseApiService already declares. Every method is a
 * suspend function, so it must be called from a coroutine, and for these non-Response return types
 * Retrofit throws on a non-2xx status instead of returning a value. Almost every call takes a
 * RequestBody that the caller builds, so the JSON or form layout of each request is decided at the
 * call site. Most replies are unwrapped into ApiResult around a bean, a list or a PaginationBean
 * page. A few calls differ: one sends form fields, one sends a map, and two return a bare Gson
 * JsonObject.
 */
package com.melsaza.lawyerclient.api

import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonObject
import com.melsaza.basecomponent.api.BaseApiService
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.basecomponent.bean.RecommendLawerBean
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.http.api.ApiResult
import com.melsaza.lawyerclient.bean.BigData
import com.melsaza.lawyerclient.bean.BigDatalist
import com.melsaza.lawyerclient.bean.CompanuByBean
import com.melsaza.lawyerclient.bean.CorrectNotice
import com.melsaza.lawyerclient.bean.Courseware
import com.melsaza.lawyerclient.bean.DocCompetionBean
import com.melsaza.lawyerclient.bean.DocConfirmBean
import com.melsaza.lawyerclient.bean.EarnIntegralBean
import com.melsaza.lawyerclient.bean.EngagePublish
import com.melsaza.lawyerclient.bean.EnquiryServiceBean
import com.melsaza.lawyerclient.bean.IncomeBean
import com.melsaza.lawyerclient.bean.IndexHalBean
import com.melsaza.lawyerclient.bean.IntegralFlowBean
import com.melsaza.lawyerclient.bean.LawyerTools
import com.melsaza.lawyerclient.bean.LawyerTract
import com.melsaza.lawyerclient.bean.LawyerVoiceBean
import com.melsaza.lawyerclient.bean.LawyerZGroupBean
import com.melsaza.lawyerclient.bean.LearnNote
import com.melsaza.lawyerclient.bean.MyCaseListBean
import com.melsaza.lawyerclient.bean.MyDocumentBean
import com.melsaza.lawyerclient.bean.OtherIntegralFlowBean
import com.melsaza.lawyerclient.bean.ResultGoodatBean
import com.melsaza.lawyerclient.bean.ServiceMember
import com.melsaza.lawyerclient.bean.ServiceRecord
import com.melsaza.lawyerclient.bean.SignBean
import com.melsaza.lawyerclient.bean.SpellGroupUserBean
import com.melsaza.lawyerclient.bean.VipClientBean
import com.melsaza.lawyerclient.bean.WithdrawalBean
import com.melsaza.lawyerclient.bean.enterpriselaw.EnterpriseCompanyBean
import com.melsaza.lawyerclient.bean.enterpriselaw.FeedBackBean
import com.melsaza.lawyerclient.bean.enterpriselaw.PaperListBean
import com.melsaza.lawyerclient.bean.enterpriselaw.SelectLawyerBean
import com.melsaza.lawyerclient.bean.enterpriselaw.ServiceListBean
import com.melsaza.lawyerclient.bean.enterpriselaw.ServiceRecordBean
import com.melsaza.lawyerclient.bean.enterpriselaw.YJServiceBean
import com.melsaza.lawyerclient.bean.villagedwelling.ExamsNew
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit generates the implementation of this interface, including the members inherited from
 * BaseApiService, so a new endpoint only needs an annotated suspend method here. A path starting
 * with a slash replaces any path in the base URL, while a path without one, such as
 * rmtj/getXzryList, is resolved under it.
 */
interface ApiService: BaseApiService {
    @FormUrlEncoded
    @POST("/appLawer/regAppLawer")
    suspend fun regAppLawer(
        @Field("HeadImage") headImage: String?,
        @Field("Name") name: String,
        @Field("LawFirm") lawFirm: String,
        @Field("Phone") phone: String,
        @Field("Goodat") goodat: String,
        @Field("LawyerCertificate") lawyerCertificate: String,
        @Field("PracticeBeginTime") practiceBeginTime: String,
        @Field("LawyerCertificateCheck") lawyerCertificateCheck: String,
        @Field("Introduction") introduction: String,
        @Field("FontConsultPrice") fontConsultPrice: String?,
        @Field("AudioConsultPrice") audioConsultPrice: String?,
        @Field("VideoConsultPrice") videoConsultPrice: String?,
        @Field("UserName") UserName: String?,
        @Field("Password") Password: String?,
        @Field("Gender") Gender: String?,
        @Field("Account") Account: String?,
        @Field("Province") Province: String?,
        @Field("City") City: String?,
        @Field("District") District: String?,
        @Field("Address") Address: String?,
        @Field("PoliticalOutlook") PoliticalOutlook: String?,
        @Field("LawyerCertificateNumber") lawyerCertificateNumber: String?,
        @Field("LawerGlorylist") LawerGlorylist1: JsonObject,
        @Field("LawerGlorylist") LawerGlorylist2: JsonObject
    ): ApiResult<ProfessorInfo>

    /**
     * Same endpoint as the form overload, but the caller supplies the whole body, so its media
     * type and encoding come from the RequestBody rather than from annotations; Kotlin picks the
     * overload by argument types.
     */
    @POST("/appLawer/regAppLawer")
    suspend fun regAppLawer(@Body body: RequestBody): ApiResult<ProfessorInfo>

    /**
     * Unlike registration and the two login calls, the payload here is a String rather than a
     * ProfessorInfo, so no profile object comes back from this call.
     */
    @POST("/appLawer/updateAppLawer")
    suspend fun updateAppLawer(@Body body: RequestBody): ApiResult<String>

    /**
     * This call and submitAppLawerLogin decode the same ProfessorInfo payload from different
     * paths; which fields each request needs is set entirely by the RequestBody the caller builds.
     */
    @POST("/appLawer/submitAppLawerLoginMsg")
    suspend fun submitAppLawyerLoginMsg(@Body body: RequestBody): ApiResult<ProfessorInfo>

    @POST("/appLawer/submitAppLawerLogin")
    suspend fun submitAppLawerLogin(@Body body: RequestBody): ApiResult<ProfessorInfo>

    @POST("/appcustomer/getAppCustomerMsgCode")
    suspend fun getAppCustomerMsgCode(@Body body: RequestBody): ApiResult<String>
    @POST(" /appLawer/getAppCusomerIndexNum")
    suspend fun getAppCusomerIndexNum(@Body body: RequestBody): ApiResult<String>
    @POST("/appLawer/getGroupCustomer")
    suspend fun getGroupCustomerResult(@Body body: RequestBody): ApiResult<PaginationBean<SpellGroupUserBean>>
    /**
     * No paging wrapper is used, so the whole result arrives as one List in a single reply.
     */
    @POST("/appLawer/getToolList")
    suspend fun getToolList(@Body body: RequestBody): ApiResult<List<LawyerTools>>

    /**
     * The payload type is ProfessorInfo, the same bean that the registration and login calls
     * return.
     */
    @POST("/appLawer/getSerialNum")
    suspend fun getSerialNum(@Body body: RequestBody): ApiResult<ProfessorInfo>
    

    @POST("/appLawer/updateAppLawerPassword")
    suspend fun updateAppLawerPassword(@Body body: RequestBody): ApiResult<String>
    @POST("/appLawer/updateCgservicefeedback")
    suspend fun updateCgservicefeedback(@Body body: RequestBody): ApiResult<String>

    @POST("/appLawer/updateCgdeviceLawyer")
    suspend fun updateCgdeviceLawyer(@Body body: RequestBody): ApiResult<String>
    
    /**
     * The Kotlin name and the posted path differ; only the annotation path reaches the server, so
     * renaming the method never changes the request.
     */
    @POST("/appLawer/forgetAppLawerPassword")
    suspend fun findBackPassWord(@Body body: RequestBody): ApiResult<String>
    
    /**
     * Named unregister in Kotlin but posts to updateAccountStatus; the status sent is whatever the
     * caller's body contains, not something fixed by this declaration.
     */
    @POST("/appLawer/updateAccountStatus")
    suspend fun unregister(@Body body: RequestBody): ApiResult<String>
    
    @POST("/appLawer/addZWxCashApply")
    suspend fun addZWxCashApply(@Body body: RequestBody): ApiResult<String>

    @POST("/appLawer/getDeviceById")
    suspend fun getDeviceById(@Body body: RequestBody): ApiResult<String>

    /**
     * Shares the IndexHalBean page type with geAppLaywerDocuHallList, so both lists decode into
     * the same bean shape even though they hit different paths.
     */
    @POST("/appLawer/geAppLawerHallList")
    suspend fun geAppLaywerHallList(@Body body: RequestBody): ApiResult<PaginationBean<IndexHalBean>>


    @POST(" /appLawer/getLawyerBydevicecode")
    suspend fun getLawyerBydevicecode(@Body body: RequestBody): ApiResult<List<SelectLawyerBean>>


    @POST("/appLawer/getDocumentServiceList")
    suspend fun geAppLaywerDocuHallList(@Body body: RequestBody): ApiResult<PaginationBean<IndexHalBean>>

    @POST("/appLawer/getDocumentServiceLawyer")
    suspend fun geAppLaywerDocumentsList(@Body body: RequestBody): ApiResult<PaginationBean<MyDocumentBean>>
    
    @POST("/appLawer/documentServiceConfirm")
    suspend fun documentServiceConfirm(@Body body: RequestBody): ApiResult<DocConfirmBean>
    
    @POST("/appLawer/documentServiceLawyerAdd")
    suspend fun documentServiceLawyerAdd(@Body body: RequestBody): ApiResult<DocCompetionBean>
    
    /**
     * JSONObject here is the fastjson class, while AddConsul and the bare-JsonObject calls use
     * Gson's JsonObject. The registered converter has to be able to build whichever type is
     * declared, or decoding fails when the call runs.
     */
    @POST("/appLawer/AddAppLawerRConsult")
    suspend fun addAppLawerRConsult(@Body body: RequestBody): ApiResult<JSONObject>
    
    @POST("/appLawer/geAppLawerCaseList")
    suspend fun geAppLawerCaseList(@Body body: RequestBody): ApiResult<PaginationBean<MyCaseListBean>>
    
    @POST("/appLawer/AddConsult")
    suspend fun AddConsultResult(@Body body: RequestBody): ApiResult<String>
    
    @POST("/appLawer/addServiceFeedBack")
    suspend fun addServiceFeedBack(@Body body: RequestBody): ApiResult<String>
    
    @POST("/appLawer/addGroupBuyFile")
    suspend fun addGroupBuyFile(@Body body: RequestBody): ApiResult<JSONObject>
    
    /**
     * Shares LawyerVoiceBean with getSysuserFile, while the add, update and delete calls next to
     * it return fastjson JSONObject payloads instead of beans.
     */
    @POST("/appLawer/getGroupBuyFile")
    suspend fun getGroupBuyFileLawyer(@Body body: RequestBody): ApiResult<List<LawyerVoiceBean>>
    
    @POST("/appLawer/updateGroupBuyFileLog")
    suspend fun updateGroupBuyFileLog(@Body body: RequestBody): ApiResult<JSONObject>
    
    @POST("/appLawer/delGroupBuyFile")
    suspend fun delGroupBuyFile(@Body body: RequestBody): ApiResult<JSONObject>
    
    @POST("/appLawer/getSysuserFile")
    suspend fun getSysuserFile(@Body body: RequestBody): ApiResult<List<LawyerVoiceBean>>
    
    @POST("/appLawer/addSysuserFile")
    suspend fun addSysuserFile(@Body body: RequestBody): ApiResult<JSONObject>
    
    /**
     * ApiResult<Any> leaves the payload untyped, so callers must cast it or ignore it.
     */
    @POST("/appLawer/addCasePress")
    suspend fun addCasePress(@Body body: RequestBody): ApiResult<Any>
    
    /**
     * This call sits under /appcustomer although it is declared with the /appLawer calls; the
     * reply is a page of IntegralFlowBean.
     */
    @POST("/appcustomer/getIntegralFlow")
    suspend fun getIntegralFlow(@Body body: RequestBody): ApiResult<PaginationBean<IntegralFlowBean>>

    @POST("/appcustomer/getLayerWenShuCode")
    suspend fun getLayerWenShuCode(@Body body: RequestBody): ApiResult<PaginationBean<ResultGoodatBean>>
    
    // 查询我的培训课程列表
    @POST("/cot/getCourseWareList")
    suspend fun getCourseWareList(@Body body: RequestBody): ApiResult<PaginationBean<Courseware>>
    
    // 查询课程详情
    @POST("/cot/getCourseWareDatail")
    suspend fun getCourseWareDatail(@Body body: RequestBody): ApiResult<PaginationBean<LearnNote>>
    
    // 查询政府立案信息公告列表
    @POST("/cot/getNoticeList")
    suspend fun getNoticeList(@Body body: RequestBody): ApiResult<PaginationBean<CorrectNotice>>
    
    // 获取待签署律所信息列表
    @POST("/cot/getCotLawApplyList")
    suspend fun getCotLawApplyList(@Body body: RequestBody): ApiResult<PaginationBean<EngagePublish>>
    
    // 已签署
    @POST("/cot/getCotAlreadyLawApplyList")
    suspend fun getCotAlreadyLawApplyList(@Body body: RequestBody): ApiResult<PaginationBean<EngagePublish>>
    
    // 基于用户的招聘信息列表
    @POST("/cot/getCotRecruitMentList")
    suspend fun getCotRecruitMentList(@Body body: RequestBody): ApiResult<PaginationBean<EngagePublish>>
    
    // 提交简历
    @POST("/cot/addCotLawApply")
    suspend fun addCotLawApply(@Body body: RequestBody): ApiResult<String>
    
    // 获取签署题目
    @POST("/cot/getCotLawSign")
    suspend fun getSignRecord(@Body body: RequestBody): ApiResult<SignBean>
    
    // 提交签署题目内容
    @POST("/cot/updateCotLawSign")
    suspend fun sign(@Body body: RequestBody): ApiResult<String>
    
    // 查询我的律所联系方式信息
    @POST("/appLawer/getCompanysAll")
    suspend fun getCompanysAll(@Body body: RequestBody): ApiResult<List<CompanuByBean>>
    
    // 获取企业承接律所后的员工入职通知
    @POST("/cot/getLawyerTractList")
    suspend fun getLawyerTractList(@Body body: RequestBody): ApiResult<PaginationBean<LawyerTract>>
    
    // 律师获取群组的情况
    @POST("/appLawer/getLawyerZGroupList")
    suspend fun getLawyerZGroupList(@Body body: RequestBody): ApiResult<PaginationBean<LawyerZGroupBean>>
    
    // 行政机关获取调解专家列表
    @POST("/rmtj/getZjList")
    suspend fun rmtjGetExpertList(@Body body: RequestBody): ApiResult<PaginationBean<RecommendLawerBean>>
    
    // 行政机关获取行政调解人员列表
    @POST("rmtj/getXzryList")
    suspend fun rmtjGetAdministrativeStaffList(@Body body: RequestBody): ApiResult<PaginationBean<RecommendLawerBean>>
    
    // 行政机关收藏专家或调解人员
    @POST("/appLawer/insertAdministrativeExpert")
    suspend fun insertAdministrativeExpert(@Body body: RequestBody): ApiResult<String>
    
    /**
     * insertAdministrativeExpert returns a String payload while this update returns a fastjson
     * JSONObject, so code that handles both must treat their payloads differently.
     */
    @POST("/appLawer/updateAdministrativeExpert")
    suspend fun updateAdministrativeExpert(@Body body: RequestBody): ApiResult<JSONObject>
    
    // 行政机关业务员注册信息
    @POST("/rmtj/register")
    suspend fun peopleMediateRegister(@Body body: RequestBody): ApiResult<String>
    
    /**
     * Differs from AddConsultResult in its path prefix (/appcustomer rather than /appLawer) and in
     * returning a Gson JsonObject payload instead of a String.
     */
    @POST("/appcustomer/AddConsult")
    suspend fun AddConsul(@Body jsonObject: RequestBody): ApiResult<JsonObject>
    
    // 获取社区列表
    @POST("/appLawer/getLawyerCommunityList")
    suspend fun getLawyerCommunityList(@Body body: RequestBody): ApiResult<List<ExamsNew>>
    
    // 添加工作日志
    @POST("/appLawer/addZLawyerLocus")
    suspend fun addZLawyerLocus(@Body body: RequestBody): ApiResult<JSONObject>
    
    // 获取工作日志列表
    @POST("/appLawer/getZlawyerLocusList")
    suspend fun getZlawyerLocusList(@Body body: RequestBody): ApiResult<PaginationBean<com.melsaza.lawyerclient.bean.villagedwelling.SignBean>>
    
    // 获取服务反馈列表
    @POST("/appTelephone/getservicefeedback")
    suspend fun getservicefeedback(@Body body: RequestBody): ApiResult<List<FeedBackBean>>
    
    // 获取服务记录列表(律师审阅版)
    @POST("/appcustomer/getConsultByLawyer")
    suspend fun getLawyerServiceRecord(@Body body: RequestBody): ApiResult<PaginationBean<ServiceRecord>>
    
    // 调解服务确认
    @POST("/appLawer/confirmEndButton")
    suspend fun confirmEndButton(@Body body: RequestBody): JsonObject
    
    // 我的业务和服务
    @POST("/appLawer/getMyVipList")
    suspend fun getMyVipList(@Body body: RequestBody): ApiResult<PaginationBean<VipClientBean>>
    
    // 我的收益
    @POST("/appLawer/incomeDetails")
    suspend fun incomeDetails(@Body body: RequestBody): ApiResult<List<IncomeBean>>
    
    // 我的提现
    @POST("/appLawer/withdrawalDetails")
    suspend fun withdrawalDetails(@Body body: RequestBody): ApiResult<List<WithdrawalBean>>
    
    /**
     * Like confirmEndButton, this returns a bare JsonObject rather than ApiResult. The whole
     * response JSON is decoded as-is, so any status or message fields must be read from the object
     * by name.
     */
    @POST("/appLawer/addLawyerTender")
    suspend fun addLawyerTender(@Body body: RequestBody): JsonObject
    
    /**
     * Uses the same ServiceRecord page type as getLawyerServiceRecord and getPmmediatorDetail, so
     * the same handling code can take the reply from any of the three.
     */
    @POST("/fair/getPersonDetail")
    suspend fun getPersonDetail(@Body body: RequestBody): ApiResult<PaginationBean<ServiceRecord>>
    
    // 看一看企业合集
    @POST("/appLawer/geAppCusomerIndexList")
    suspend fun geAppCusomerIndexList(@Body body: RequestBody): ApiResult<PaginationBean<EnterpriseCompanyBean>>

    @POST("/appLawer/viewExamEnterprises")
    suspend fun viewExamEnterprises(@Body body: RequestBody): ApiResult<PaginationBean<PaperListBean>>
    
    // 公安服务记录
    @POST("/mediation/getPmmediatorDetail")
    suspend fun getPmmediatorDetail(@Body body: RequestBody): ApiResult<PaginationBean<ServiceRecord>>
    
    // 检察院服务记录
    @POST("/appLawer/geAppLawyerOutpatient")
    suspend fun geAppLawyerOutpatient(@Body body: RequestBody): ApiResult<PaginationBean<ServiceListBean>>
    
    // 免费服务记录
    @POST(" /appTelephone/getAppServiceTaKe")
    suspend fun getAppServiceTaKe(@Body josuObject: RequestBody): ApiResult<List<ServiceRecordBean>>
    
    // 检察院付费服务记录
    @POST("/appLawer/getAppCusomerConsultList")
    suspend fun getAppCusomerConsultList(@Body josuObject: RequestBody): ApiResult<PaginationBean<YJServiceBean>>
    
    // 群组服务
    @POST("/appcustomer/groupMemberResponseList")
    suspend fun groupMemberResponseListNResult(@Body body: RequestBody): ApiResult<PaginationBean<SpellGroupUserBean>>
    
    // 群组服务用户成员信息
    @POST("/appcustomer/groupBuyLawyerMemberList")
    suspend fun groupBuyLawyerMemberList(@Body body: RequestBody): ApiResult<List<ServiceMember>>
    @POST("/appLawer/addZProposal")
    suspend fun addZProposal(@Body body: RequestBody): ApiResult<String>

    // 律师选择开通企业服务
    @POST("/appLawer/openService")
    suspend fun openService(@Body body: RequestBody): ApiResult<String>
    
    /**
     * Unlike the RequestBody calls, the map is turned into the body by the registered request
     * converter, so with a JSON converter mapOf("a" to "1") is sent as an object whose property a
     * is "1". The reply is the same BigData type that getBigDataList returns.
     */
    @POST("/appLawer/getZlawyerWenshuByNameAndLawFirm")
    suspend fun getZlawyerWenshuByNameAndLawFirm(@Body map: Map<String, String>): ApiResult<BigData>
    
    // 根据用户id查询数据
    @POST("/appLawer/getZlawyerWenshuByHxuserid")
    suspend fun getBigDataList(@Body params: RequestBody): ApiResult<BigData>
    
    /**
     * getCaseDetail/getCaseDetailByName, getCoutrDetail/getCoutrDetailName and
     * getXINCaseDetail/getXINCaseDetailName come in pairs with identical signatures. Each returns
     * a page of BigDatalist, and only the path tells the server which lookup to run.
     */
    @POST("/appLawer/getCaseDetail")
    suspend fun getCaseDetail(@Body params: RequestBody): ApiResult<PaginationBean<BigDatalist>>
    
    @POST("/appLawer/getCaseDetailByName")
    suspend fun getCaseDetailByName(@Body params: RequestBody): ApiResult<PaginationBean<BigDatalist>>
    
    @POST("/appLawer/getCoutrDetail")
    suspend fun getCoutrDetail(@Body params: RequestBody): ApiResult<PaginationBean<BigDatalist>>
    
    @POST("/appLawer/getCoutrDetailName")
    suspend fun getCoutrDetailName(@Body params: RequestBody): ApiResult<PaginationBean<BigDatalist>>
    
    @POST("/appLawer/getXINCaseDetail")
    suspend fun getXINCaseDetail(@Body params: RequestBody): ApiResult<PaginationBean<BigDatalist>>
    
    @POST("/appLawer/getXINCaseDetailName")
    suspend fun getXINCaseDetailName(@Body params: RequestBody): ApiResult<PaginationBean<BigDatalist>>
    
    /**
     * Returns pages of EnquiryServiceBean, whereas the two /plat integral calls below return a
     * single bean and a plain list.
     */
    @POST("/appLawer/getZEnquiryServiceList")
    suspend fun getZEnquiryServiceList(@Body params: RequestBody): ApiResult<PaginationBean<EnquiryServiceBean>>

    // 入驻律师获取可以领取的积分
    @POST("/plat/getZintegralflow")
    suspend fun getZintegralflow(@Body params: RequestBody): ApiResult<EarnIntegralBean>

    // 入驻律师获取其他平台积分流水
    @POST("/plat/getZintegralflow_one")
    suspend fun getZintegralflow_one(@Body params: RequestBody): ApiResult<List<OtherIntegralFlowBean>>
    
}
