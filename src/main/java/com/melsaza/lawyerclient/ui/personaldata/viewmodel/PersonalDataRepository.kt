package com.melsaza.lawyerclient.ui.personaldata.viewmodel

import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonObject
import com.melsaza.basecomponent.api.BaseRetrofitClient
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.bean.AreaBean
import com.melsaza.basecomponent.bean.ConsulTypeBean
import com.melsaza.basecomponent.bean.ImgDataBean
import com.melsaza.basecomponent.store.checkUserType
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.AlterLawyerInfo
import com.melsaza.lawyerclient.bean.HeadImageBean

import java.io.File

class PersonalDataRepository : BaseRepository() {
    /**
     * 获取区域数据
     */
    suspend fun getArea(): MutableList<AreaBean> {
        // Serializes an empty JsonObject, so the request still carries a body of {}.
        return BaseRetrofitClient.baseApiService.getArea(
            requestBody = mGson.toJson(JsonObject()).getRequestBody()
        ).apiData()
    }

    /**
     * 根据上级 code 获取下级区域
     */
    suspend fun getParentArea(parentCode: String): MutableList<AreaBean> {
        // The body is a single-key JSON object, e.g. parentCode "110000" gives
        // {"parentCode":"110000"}.
        return BaseRetrofitClient.baseApiService.getParentArea(
            requestBody = mGson.toJson(mapOf(Pair("parentCode", parentCode))).getRequestBody()
        ).apiData()
    }

    suspend fun getParentStreet(): MutableList<AreaBean> {
        return BaseRetrofitClient.baseApiService.getParentStreet(
            requestBody = mGson.toJson(JsonObject()).getRequestBody()
        ).apiData()
    }


    /**
     * 获取街道数据
     */
    suspend fun getStreet(): MutableList<AreaBean> {
        return BaseRetrofitClient.baseApiService.getStreet(
            requestBody = mGson.toJson(JsonObject()).getRequestBody()
        ).apiData()
    }

    suspend fun uploadHeadImage(file: File): ImgDataBean {
        return BaseRetrofitClient.baseApiService.uploadImg(
            requestBody = file.getRequestBody()
        ).apiData()
    }

    suspend fun uploadHeadImageSingle(file: File): HeadImageBean {
        return LawyerRetrofitClient.jlApiService.uploadHeadImageSingle(
            requestBody = file.getRequestBody()
        ).apiData()
    }

    /**
     * All files go in one request body, and the result is one list of strings.
     */
    suspend fun uploadHeadImageMultiple(files: List<File>): MutableList<String> {
        return LawyerRetrofitClient.jlApiService.uploadHeadImageMultiple(
            requestBody = files.getRequestBody()
        ).apiData()
    }




    /**
     * 更新个人信息
     */
    suspend fun updateAppLawyer(lawyerInfo: AlterLawyerInfo): String {
        return LawyerRetrofitClient.apiService.updateAppLawer(
            requestBody = mGson.toJson(lawyerInfo).getRequestBody()
        ).apiData()
    }

    /**
     * The same AlterLawyerInfo shape is serialized as for updateAppLawyer, but here the result is
     * a JSONObject, not a String.
     */
    suspend fun updateAdministrativeExpert(lawyerData: AlterLawyerInfo): JSONObject {
        return LawyerRetrofitClient.apiService.updateAdministrativeExpert(
            requestBody = mGson.toJson(lawyerData).getRequestBody()
        ).apiData()
    }

    /**
     * The type sent is read from checkUserType() at each call, so the fields returned follow
     * whatever user type is stored at that moment.
     */
    suspend fun getProfessionalFieldByType(): MutableList<ConsulTypeBean> {
        return LawyerRetrofitClient.apiService.getProfessionalFieldByType(
            requestBody = mGson.toJson(mapOf(Pair("type", checkUserType()))).getRequestBody()
        ).apiData()
    }
}
