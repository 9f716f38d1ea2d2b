/*
 * Creates each backend's Retrofit proxy once, when this object is first accessed, and shares it
 * across the app. Every service except apiService is built from RetrofitClient.getRetrofit with
 * its own base URL.
 */
package com.melsaza.lawyerclient.api

import com.melsaza.http.api.RetrofitClient
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory

object LawyerRetrofitClient {

    /**
     * Uses RetrofitClient's default instance rather than looking one up by base URL.
     */
    val apiService: ApiService =
        RetrofitClient.retrofit.create(ApiService::class.java)

    val cgApiService =
        RetrofitClient.getRetrofit(CGApiService.CG_URL).create(CGApiService::class.java)

    /**
     * The base URL here is read from CGApiService.
     */
    val clientApiService =
        RetrofitClient.getRetrofit(CGApiService.CLIENT_URL).create(ClientApiService::class.java)

    val jlApiService =
        RetrofitClient.getRetrofit(JLApiService.JL_URL).create(JLApiService::class.java)

    /**
     * Same host as clientApiService; its calls return rx.Observable, hence the RxJava call adapter.
     */
    val clientApiNetService: ClientApiNetService =
        RetrofitClient.getRetrofit(CGApiService.CLIENT_URL).newBuilder()
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(ClientApiNetService::class.java)
}
