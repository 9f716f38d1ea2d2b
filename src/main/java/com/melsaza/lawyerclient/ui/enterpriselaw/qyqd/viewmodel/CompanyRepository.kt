/*
 * Wraps the enterprise-law company endpoints so callers get typed results instead of raw HTTP
 * calls. Each suspend method turns its argument, or a small map built from its parameters, into
 * JSON with the inherited mGson. It wraps that JSON with getRequestBody, posts it to the matching
 * LawyerRetrofitClient.apiService call, and returns what apiData() yields. The class keeps no
 * state of its own, so the methods can be called in any order, but only from a coroutine.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.viewmodel

import com.melsaza.basecomponent.api.repository.BasePlatRepository
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.api.APIGetCompanyListBean
import com.melsaza.lawyerclient.bean.api.APIGetExamEnterprisesListBean
import com.melsaza.lawyerclient.bean.api.DistributionLawyerConsultationBean
import com.melsaza.lawyerclient.bean.api.DistributionLawyerOutpatientBean
import com.melsaza.lawyerclient.bean.api.DistributionUpdateLawyerBean
import com.melsaza.lawyerclient.bean.enterpriselaw.EnterpriseCompanyBean
import com.melsaza.lawyerclient.bean.enterpriselaw.FeedBackBean
import com.melsaza.lawyerclient.bean.enterpriselaw.PaperListBean
import com.melsaza.lawyerclient.bean.enterpriselaw.SelectLawyerBean
import com.melsaza.lawyerclient.bean.enterpriselaw.ServiceRecordBean

class CompanyRepository : BasePlatRepository() {

    /**
     * The whole filter bean becomes the request body, so paging and filter fields go exactly as
     * the bean's fields are named.
     */
    suspend fun geAppCusomerIndexList(mAPIGetCompanyListBean:APIGetCompanyListBean): PaginationBean<EnterpriseCompanyBean> {
        return LawyerRetrofitClient.apiService.geAppCusomerIndexList(getRequestBody(mGson.toJson(mAPIGetCompanyListBean))).apiData()
    }

    /**
     * The JSON key is "lawyerid", not the parameter name, so lawyerId "7" is sent as
     * {"lawyerid":"7"}.
     */
    suspend fun getAppCusomerIndexNum(lawyerId :String):String{
        val params = mutableMapOf<String, String>()
        params["lawyerid"] = lawyerId
        return LawyerRetrofitClient.apiService.getAppCusomerIndexNum(getRequestBody(mGson.toJson(params))).apiData()
    }

    /**
     * Posts only the device code; the overload below reuses this endpoint and adds a lawyer id.
     */
    suspend fun getLawyerBydevicecode(devicecode:String):List<SelectLawyerBean>{
        val params = mutableMapOf<String, String>()
        params["devicecode"] = devicecode
        return LawyerRetrofitClient.apiService.getLawyerBydevicecode(getRequestBody(mGson.toJson(params))).apiData()
    }

    /**
     * mutableMapOf keeps insertion order, so the body is {"devicecode":...,"lawyerid":...}.
     */
    suspend fun getLawyerBydevicecode(devicecode:String,lawyerid:String):List<SelectLawyerBean>{
        val params = mutableMapOf<String, String>()
        params["devicecode"] = devicecode
        params["lawyerid"] = lawyerid
        return LawyerRetrofitClient.apiService.getLawyerBydevicecode(getRequestBody(mGson.toJson(params))).apiData()
    }

    suspend fun getAppServiceTaKe(id:String):List<ServiceRecordBean>{
        val params = mutableMapOf<String, String>()
        params["id"] = id
        return LawyerRetrofitClient.apiService.getAppServiceTaKe(getRequestBody(mGson.toJson(params))).apiData()
    }

    /**
     * This method and openConsultationService post to the same openService endpoint, and only the
     * bean's serialized fields tell the two requests apart.
     */
    suspend fun openOutpatientService(distributionLawyerOutpatientBean: DistributionLawyerOutpatientBean):String{
        return LawyerRetrofitClient.apiService.openService(getRequestBody(mGson.toJson(distributionLawyerOutpatientBean))).apiData()
    }

    suspend fun openConsultationService(distributionLawyerConsultationBean: DistributionLawyerConsultationBean):String{
        return LawyerRetrofitClient.apiService.openService(getRequestBody(mGson.toJson(distributionLawyerConsultationBean))).apiData()
    }

    suspend fun updateCgdeviceLawyer(distributionUpdateLawyerBean: DistributionUpdateLawyerBean):String{
        return LawyerRetrofitClient.apiService.updateCgdeviceLawyer(getRequestBody(mGson.toJson(distributionUpdateLawyerBean))).apiData()
    }

    /**
     * Returns one page of papers; which page depends on the fields set in the request bean.
     */
    suspend fun viewExamEnterprises(apiGetExamEnterprisesListBean: APIGetExamEnterprisesListBean):PaginationBean<PaperListBean>{
        return LawyerRetrofitClient.apiService.viewExamEnterprises(getRequestBody(mGson.toJson(apiGetExamEnterprisesListBean))).apiData()
    }

    /**
     * The map holds Int values, so the id goes out as a JSON number, for example 12 becomes
     * {"id":12}.
     */
    suspend fun getservicefeedback(feedbackid:Int):List<FeedBackBean>{
        val params = mutableMapOf<String,Int>()
        params["id"] = feedbackid
        return LawyerRetrofitClient.apiService.getservicefeedback(getRequestBody(mGson.toJson(params))).apiData()
    }

    /**
     * Calls the same feedback endpoint as getservicefeedback but filters by "serviceid" instead of
     * "id".
     */
    suspend fun getservicefeedbackService(serviceid:Int):List<FeedBackBean>{
        val params = mutableMapOf<String,Int>()
        params["serviceid"] = serviceid
        return LawyerRetrofitClient.apiService.getservicefeedback(getRequestBody(mGson.toJson(params))).apiData()
    }

    suspend fun updateCgservicefeedback(feedbackid:Int,status:String):String{
        // The map is typed Any so the id stays a JSON number while status stays a string, for
        // example {"id":5,"status":"..."}.
        val params = mutableMapOf<String,Any>()
        params["id"] = feedbackid
        params["status"] = status
        return LawyerRetrofitClient.apiService.updateCgservicefeedback(getRequestBody(mGson.toJson(params))).apiData()
    }

    /**
     * All five values are sent as strings in the order they are added, and none is checked here.
     */
    suspend fun addServiceFeedBack(cgserviceid: String, question: String, suggestion: String, servicetime: String, userid: String):String{
        val params = mutableMapOf<String,String>()
        params["cgserviceid"] = cgserviceid
        params["question"] = question
        params["suggestion"] = suggestion
        params["servicetime"] = servicetime
        params["userid"] = userid
        return LawyerRetrofitClient.apiService.addServiceFeedBack(getRequestBody(mGson.toJson(params))).apiData()
    }


}
