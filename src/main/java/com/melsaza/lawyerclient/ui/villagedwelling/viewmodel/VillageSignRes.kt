package com.melsaza.lawyerclient.ui.villagedwelling.viewmodel

import com.alibaba.fastjson.JSONObject
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.basecomponent.base.UploadImgRes
import com.melsaza.basecomponent.bean.ImgDataBean
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.PaginationBean
import com.melsaza.lawyerclient.bean.villagedwelling.ExamsNew
import com.melsaza.lawyerclient.bean.villagedwelling.SignBean
import java.io.File

/**
 * Village sign-ins (work log) of the current lawyer.
 */
class VillageSignRes : BaseRepository() {

    private val uploadImgRes by lazy { UploadImgRes() }

    suspend fun getSignRecord(paginationBean: PaginationBean): com.melsaza.basecomponent.bean.PaginationBean<SignBean> =
        LawyerRetrofitClient.apiService.getZlawyerLocusList(getRequestBody(mGson.toJson(paginationBean))).apiData()

    /**
     * The villages the lawyer may sign in at.
     */
    suspend fun getVillage(): List<ExamsNew> =
        LawyerRetrofitClient.apiService.getLawyerCommunityList(
            getRequestBody(mGson.toJson(mapOf("lawyerid" to UserInfoStore.getLawyerId())))
        ).apiData()

    suspend fun uploadFile(file: File): ImgDataBean = uploadImgRes.uploadImage(file)

    /**
     * Adds a sign-in at the village, with the photo url and the work content.
     */
    suspend fun sign(
        address: String,
        longitude: String,
        latitude: String,
        imgurl: String,
        communityid: String,
        content: String,
        communityname: String
    ): JSONObject {
        val map = mapOf(
            "lawyerid" to UserInfoStore.getLawyerId(),
            "hxuserid" to UserInfoStore.getUserHxId(),
            "address" to address,
            "longitude" to longitude,
            "latitude" to latitude,
            "imgurl" to imgurl,
            "communityid" to communityid,
            "content" to content,
            "communityname" to communityname
        )
        return LawyerRetrofitClient.apiService.addZLawyerLocus(getRequestBody(mGson.toJson(map))).apiData()
    }
}
