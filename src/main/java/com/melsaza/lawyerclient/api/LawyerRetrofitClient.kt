package com.melsaza.lawyerclient.api

import com.melsaza.http.api.RetrofitClient

/**
 * Every service is created once, when this object is first used.
 */
object LawyerRetrofitClient {

    /**
     * This one uses RetrofitClient's default base URL.
     */
    val apiService: ApiService =
        RetrofitClient.retrofit.create(ApiService::class.java)

    val cgApiService =
        RetrofitClient.getRetrofit(CGApiService.CG_URL).create(CGApiService::class.java)

    val clientApiService =
        RetrofitClient.getRetrofit(CGApiService.CLIENT_URL).create(ClientApiService::class.java)

    val jlApiService =
        RetrofitClient.getRetrofit(JLApiService.JL_URL).create(JLApiService::class.java)
}
