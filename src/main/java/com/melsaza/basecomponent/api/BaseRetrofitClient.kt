/*
 * Holds shared Retrofit service proxies that are created once, when the object is first touched,
 * so callers reuse them instead of calling create again. All five are built together during
 * initialization, so if any one of them throws, none of them can be used.
 */
package com.melsaza.basecomponent.api

import com.melsaza.http.api.RetrofitClient

object BaseRetrofitClient {

    /**
     * JvmName renames the generated getter; without it, the getter would clash on the JVM with
     * getBaseApiService below.
     */
    @get:JvmName("baseApiServiceValue")
    val baseApiService: BaseApiService =
        RetrofitClient.retrofit.create(BaseApiService::class.java)

    /**
     * Returns the same instance as the property above.
     */
    fun getBaseApiService(): BaseApiService = baseApiService

    /**
     * The same interface is created three times against different base addresses, giving three
     * proxies with identical endpoints.
     */
    val baseJLService: BaseJLApiService =
        RetrofitClient.getRetrofit(BaseJLApiService.JL_URL).create(BaseJLApiService::class.java)
    val baseCLService: BaseJLApiService =
        RetrofitClient.getRetrofit(BaseJLApiService.CL_URL).create(BaseJLApiService::class.java)
    val baseCGService: BaseJLApiService =
        RetrofitClient.getRetrofit(BaseJLApiService.CG_URL).create(BaseJLApiService::class.java)

    /**
     * Takes its base address from JLApiService's own constant, not from BaseJLApiService.
     */
    val jlApiService: JLApiService =
        RetrofitClient.getRetrofit(JLApiService.JL_URL).create(JLApiService::class.java)

    val cgApiService: CGApiService =
        RetrofitClient.getRetrofit(CGApiService.CG_URL).create(CGApiService::class.java)
}
