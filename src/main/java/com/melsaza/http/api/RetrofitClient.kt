/*
 * Builds Retrofit instances over one shared OkHttp client and one Gson converter with custom Int
 * and String adapters. The default retrofit takes Host.BASE_URL as read at initialisation, while
 * getRetrofit builds an uncached instance for any other base URL.
 */
package com.melsaza.http.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melsaza.http.default_.IntegerDefault0Adapter
import com.melsaza.http.default_.StringDefault0Adapter
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 请求客户端
 * 单例模式实现
 * Http client
 */
object RetrofitClient {
    val retrofit: Retrofit
    const val TAG = "okhttp"
    private fun getOkHttpClient(): OkHttpClient {
        //log拦截器
        val loggingInterceptor = HttpLoggingInterceptor { }
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // callTimeout bounds the whole call, from connecting through reading the body, to ten
        // seconds.
        return OkHttpClient.Builder() //设置请求超时
                .callTimeout(10, TimeUnit.SECONDS)
                //设置拦截器
                .addInterceptor(loggingInterceptor)
                .build()
    }

    /**
     * Each call builds a new Retrofit that shares the client and converter.
     */
    fun getRetrofit(url: String):Retrofit{
        return Retrofit.Builder()
             .client(okHttpClient)
             .baseUrl(url)
             .addConverterFactory(gsonConverterFactory)
             .build()
    }
    /**
     * Must stay above init, which runs in declaration order and reads this field.
     */
    private val okHttpClient = getOkHttpClient()

    private val gsonConverterFactory: GsonConverterFactory by lazy {
        GsonConverterFactory.create(gson)
    }
    /**
     * Lazy, so it is first built when the converter factory is created.
     */
    val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(Int::class.java, IntegerDefault0Adapter())
            .registerTypeAdapter(Int::class.javaPrimitiveType, IntegerDefault0Adapter())
            .registerTypeAdapter(String::class.java, StringDefault0Adapter())
            .create()
    }

    init {
        retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(Host.BASE_URL)
                .addConverterFactory(gsonConverterFactory)
                .build()
    }
}
