package com.melsaza.lawyerclient.api

import com.melsaza.http.api.JLApiResult
import com.melsaza.lawyerclient.bean.HeadImageBean
import com.melsaza.lawyerclient.bean.TeleChat
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface JLApiService {

    @Multipart
    @POST("api/APPYuYinController/UploadHeadImageMultiple")
    suspend fun uploadHeadImageMultiple(@Part part: List<MultipartBody.Part>): JLApiResult<List<String>>

    /**
     * 多文件上传
     */
    @Multipart
    @POST("api/APPYuYinController/UploadHeadImageMultipleTemp")
    suspend fun uploadHeadImageMultipleTemp(@Part part: List<MultipartBody.Part>): JLApiResult<HeadImageBean>

    /**
     *  单文件上传
     */
    @Multipart
    @POST("api/APPYuYinController/UploadHeadImageSingle")
    suspend fun uploadHeadImageSingle(@Part part: MultipartBody.Part): JLApiResult<HeadImageBean>

    /**
     * Unlike the upload calls, the result is not wrapped in JLApiResult, so the body must be a
     * bare list of TeleChat. A null customer id or phone leaves that query parameter out.
     */
    @GET("api/APPYuYinController/AddHXConsult")
    suspend fun addHXConsult(@Query("sourceType") sourceType: String, @Query("type") type: String, @Query("title") title: String, @Query("phoneType") phoneType: String, @Query("cusUserId") cusUserId: String?, @Query("lerUserId") lerUserId: String, @Query("cusPhone") cusPhone: String?, @Query("lerPhone") lerPhone: String, @Query("lerName") lerName: String): List<TeleChat>

    companion object {
        // Keep the trailing "/" for the same reason as the other base URLs.
        val JL_URL = "https://jl.legalapp.example/JLApi/"
    }
}
