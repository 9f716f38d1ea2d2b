/*
 * Declares one Retrofit endpoint as a suspend function. Retrofit turns each @Query argument into a
 * URL query parameter on a GET to the relative path, and decodes the body into a List of TeleChat.
 */
package com.melsaza.basecomponent.api

import com.melsaza.basecomponent.bean.TeleChat
import retrofit2.http.GET
import retrofit2.http.Query

interface JLApiService {

    companion object {
        /**
         * Ends with a slash, as Retrofit requires of a base URL. A plain val, not const.
         */
        val JL_URL = "http://api.example/JLApi/"
    }

    /**
     * 添加咨询
     */
    @GET("api/APPYuYinController/AddHXConsult")
    suspend fun addHXConsult(@Query("bankuai") bankuai: String,
                             @Query("consultway") consultway: String,
                             @Query("questionType") questionType: String,
                             @Query("sendtype") sendtype: String,
                             @Query("customerphone") customerphone: String,
                             @Query("lawyerphone") lawyerphone: String,
                             @Query("customerid") customerid: String,
                             @Query("lawyerid") lawyerid: String,
                             @Query("type") type: String): List<TeleChat>

}
