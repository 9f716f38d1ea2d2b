/*
 * Declares the Retrofit endpoints this lawyer client calls on the ROneVillageOneMethod
 * controllers. Each method is a suspend GET whose arguments become query parameters. The exam
 * check returns a Boolean, and every other call returns the raw body as a String that the caller
 * must parse. The paths are relative, so they only work once Retrofit joins them to a base URL,
 * which LawyerRetrofitClient supplies when it creates the instance.
 */
package com.melsaza.lawyerclient.api

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * client地址
 *
 */
interface ClientApiService {


    // 检查考试资格 P_ROneVillageOneMethod_LawyerTest_byTestId
    @GET("api/ROneVillageOneMethodLawyerController/P_ROneVillageOneMethod_LawyerTest_byTestId")
    suspend fun checkExamIsTrue(@Query("LawyerId") lawyerId: String, @Query("TestId") id: String): Boolean

    // 获取普法讲座 GetSQPXList
    @GET("api/ROneVillageOneMethodLawyerController/GetSQPXList")
    suspend fun getAllPeiXUn(@Query("CommunityId") communityId: String): String

    // GetLSPXList
    @GET("api/ROneVillageOneMethodLawyerController/GetLSPXList")
    suspend fun getByStatePeiXUn(@Query("CommunityId") communityId: String,
                                 @Query("LawyerId")lawyerId: String,
                                 @Query("State") state: String): String


    // 首页信息 GetRCommunityBanner
    @GET("api/ROneVillageOneMethodLawyerController/GetRCommunityBanner")
    suspend fun getCommunityBanner(@Query("RCommunityId") id: String): String

    // P_RCommunityInformationReleaseListByType
    @GET("api/ROneVillageOneMethodLawyerController/P_RCommunityInformationReleaseListByType")
    suspend fun getMeet(@Query("CommunityId") id: String,
                        @Query("InfoType") infoType: String,
                        @Query("Classification") classification: String): String

    // 获取行政村 P_RCommunityId_byLawyerId
    @GET("api/ROneVillageOneMethodLawyerController/P_RCommunityId_byLawyerId")
    suspend fun getRCommunityIdbyLawyerId(@Query("LawyerId") id: String): String

    // P_RCommunityTiaoJieYaoqing_byLawyerId
    @GET("api/ROneVillageOneMethodLawyerController/P_RCommunityTiaoJieYaoqing_byLawyerId")
    suspend fun getVillageMediationList(@Query("LawyerId") id: String): String

    // 获取试题信息 RYCYF_ROneVillageOneMethod_TestList_G
    @GET("api/ROneVillageOneMethodLegalAdviserController/RYCYF_ROneVillageOneMethod_TestList_G")
    suspend fun getVillageExamsList(@Query("CommunityId") id: String): String

    /**
     * Holding the base URL in the companion object lets code read it as
     * ClientApiService.CLIENT_URL without an instance.
     */
    companion object {
        /**
         * Ends in a slash because Retrofit rejects a base URL without one, and the relative
         * api/... paths are then appended after JLApi/.
         */
        val CLIENT_URL = "https://client.legalapp.example/JLApi/"
    }
}
