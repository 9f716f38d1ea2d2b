/*
 * Creates the LiveApiService once, from the shared Retrofit instance, on first access.
 */
package com.easemob.livedemo.data.restapi

import com.melsaza.http.api.RetrofitClient

object LiveRetrofitClient {
    val liveApiService: LiveApiService = RetrofitClient.retrofit.create(LiveApiService::class.java)
}
