/*
 * Wraps calls on LawyerRetrofitClient.cgApiService for the public legal service screens and hands
 * back typed results. The list methods take the raw response and parse it through the inherited
 * mGson, while the company test lookup unwraps its response with apiData(). setStatus and
 * addCGServiceFeedBack return the service call's result unchanged. Every method is suspend, so
 * callers must run them inside a coroutine.
 */
package com.melsaza.lawyerclient.ui.enterprise.publiservice

import com.google.gson.reflect.TypeToken
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.enterprise.CompanyTestBean
import com.melsaza.lawyerclient.bean.enterprise.MenZhen
import com.melsaza.lawyerclient.bean.enterprise.MenZhenRecordBean

class PublicServiceRepository : BaseRepository() {
    /***
     * 获取预约咨询列表
     */
    suspend fun  getCGServiceLawyerApplyByLawyerId(lawyerId: String, status: String, pageNum: Int, pageSize: Int): MutableList<MenZhen>{

        val json = LawyerRetrofitClient.cgApiService.getCGServiceLawyerApplyByLawyerId(lawyerId, status, pageNum, pageSize)
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds MenZhen objects instead of generic maps.
        return mGson.fromJson(json, object : TypeToken<MutableList<MenZhen>>(){}.type)


    }

    /**
     * 查询历史问诊记录
     */
    suspend fun getServiceByCGServiceId(cgServiceId:String):List<MenZhenRecordBean>{
        val json = LawyerRetrofitClient.cgApiService.getServiceByCGServiceId(cgServiceId)
        // Same parse as the appointment list, but it yields a read-only List of MenZhenRecordBean.
        return mGson.fromJson(json, object : TypeToken<List<MenZhenRecordBean>>(){}.type)
    }

    suspend fun getGetCGCompanyTestByServiceId(id:String):List<CompanyTestBean>{
        // No Gson step here: apiData() on the response supplies the typed list directly.
        return (LawyerRetrofitClient.cgApiService.getGetCGCompanyTestByServiceId(id).apiData())
    }

    /**
     * 获取法律公益服务记录
     */
    suspend fun getServiceStatus(memberId : String, status : String , pageNum:Int, pageSize:Int):MutableList<MenZhen>{
        val json = LawyerRetrofitClient.cgApiService.getServiceStatus (memberId , status, pageSize, pageNum)
        // Parsed with the same MutableList<MenZhen> token as the appointment list, so both screens
        // can share one row type.
        return mGson.fromJson(json, object : TypeToken<MutableList<MenZhen>>(){}.type)
    }
    /**
     * 更新服务状态
     */
    suspend fun setStatus(id : String , status : String ) =LawyerRetrofitClient.cgApiService.setStatus(id,status)

    /**
     *  添加反馈
     */

    suspend fun addCGServiceFeedBack(userId :String , userType :String , cgServiceId : String , tContent : String, suggestion : String ,
                                       question : String , serviceTime :String )=
        LawyerRetrofitClient.cgApiService.addCGServiceFeedBack(userId, userType,cgServiceId,tContent,suggestion,question,serviceTime)


}
