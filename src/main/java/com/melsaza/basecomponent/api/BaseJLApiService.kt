/*
 * Declares Retrofit suspend endpoints that send every argument as a GET query parameter and
 * declare a String result, so callers parse the body themselves. The same interface is bound to
 * each of the three base addresses in BaseRetrofitClient, so one declaration serves three hosts.
 */
package com.melsaza.basecomponent.api

import retrofit2.http.GET
import retrofit2.http.Query

interface BaseJLApiService {

    /**
     * These are compile-time constants, and the relative paths below resolve against whichever one
     * the Retrofit instance was built with.
     */
    companion object {
        const val CL_URL = "https://client.legalapp.example/JLApi/"
        const val JL_URL = "https://jl.legalapp.example/JLApi/"
        const val CG_URL = "https://cg.legalapp.example/JLApi/"
    }

    /**
     * 评论接口
     */
    @GET("api/APPYuYinController/AddRComment")
    suspend fun addRComment(
        @Query("CustomerId") customerId: String,
        @Query("LawyerId") lawyerId: String,
        @Query("StarNum") starNum: String,
        @Query("TContent") tContent: String,
        @Query("ConsultId") consultId: String,
        @Query("Type") type: String
    ): String


    /**
     * Sends no query parameters; the request is the bare path.
     */
    @GET("api/PublicServiceController/P_LawyerApply_KF")
    suspend fun addLawyerApplyKf(): String

    @GET("api/ROneVillageOneMethodCustomerController/P_RGuWenConsultTouSu_I")
    suspend fun 投诉(
        @Query("TContent") TContent: String,
        @Query("PersonId") PersonId: String,
        @Query("RConsultId") RConsultId: String
    ): String

}
