/*
 * Fetches area and street lists, uploads head images and submits profile updates through remote
 * Retrofit services. Each suspend method serializes its input with getRequestBody, sends it
 * through BaseRetrofitClient or LawyerRetrofitClient, and unwraps the reply with apiData(). List
 * results are copied into MutableList so callers can edit them. The only shared state is the
 * inherited mGson serializer.
 */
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
        // An empty JsonObject serializes to "{}", so the request carries no filter.
        return BaseRetrofitClient.baseApiService.getArea(
            getRequestBody(mGson.toJson(JsonObject()))
        ).apiData().toMutableList()
    }

    /**
     * 根据上级 code 获取下级区域
     */
    suspend fun getParentArea(parentCode: String): MutableList<AreaBean> {
        // Serializes to {"parentCode": parentCode} to ask for the children of that area code.
        return BaseRetrofitClient.baseApiService.getParentArea(
            getRequestBody(mGson.toJson(mapOf(Pair("parentCode", parentCode))))
        ).apiData().toMutableList()
    }

    suspend fun getParentStreet(): MutableList<AreaBean> {
        return BaseRetrofitClient.baseApiService.getParentStreet(
            getRequestBody(mGson.toJson(JsonObject()))
        ).apiData().toMutableList()
    }


    /**
     * 获取街道数据
     */
    suspend fun getStreet(): MutableList<AreaBean> {
        return BaseRetrofitClient.baseApiService.getStreet(
            getRequestBody(mGson.toJson(JsonObject()))
        ).apiData().toMutableList()
    }

    /**
     * Uses the base service's uploadImg endpoint, while uploadHeadImageSingle uses the lawyer
     * client's jlApiService.
     */
    suspend fun uploadHeadImage(file: File): ImgDataBean {
        return BaseRetrofitClient.baseApiService.uploadImg(
            getRequestBody(file)
        ).apiData()
    }

    suspend fun uploadHeadImageSingle(file: File): HeadImageBean {
        return LawyerRetrofitClient.jlApiService.uploadHeadImageSingle(
            getRequestBody(file)
        ).apiData()
    }

    /**
     * The whole list goes to one getRequestBody call, so all files travel in a single request.
     */
    suspend fun uploadHeadImageMultiple(files: List<File>): MutableList<String> {
        return LawyerRetrofitClient.jlApiService.uploadHeadImageMultiple(
            getRequestBody(files)
        ).apiData().toMutableList()
    }




    /**
     * 更新个人信息
     */
    suspend fun updateAppLawyer(lawyerInfo: AlterLawyerInfo): String {
        return LawyerRetrofitClient.apiService.updateAppLawer(
            getRequestBody(mGson.toJson(lawyerInfo))
        ).apiData()
    }

    /**
     * Sends the same body as updateAppLawyer to another endpoint and returns a fastjson JSONObject
     * instead of a String.
     */
    suspend fun updateAdministrativeExpert(lawyerData: AlterLawyerInfo): JSONObject {
        return LawyerRetrofitClient.apiService.updateAdministrativeExpert(
            getRequestBody(mGson.toJson(lawyerData))
        ).apiData()
    }

    suspend fun getProfessionalFieldByType(): MutableList<ConsulTypeBean> {
        // The type comes from checkUserType(), so the fields returned follow the current user's
        // type.
        return LawyerRetrofitClient.apiService.getProfessionalFieldByType(
            getRequestBody(mGson.toJson(mapOf(Pair("type", checkUserType()))))
        ).apiData().toMutableList()
    }
}
