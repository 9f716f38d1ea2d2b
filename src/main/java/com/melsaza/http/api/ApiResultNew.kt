package com.melsaza.http.api

data class ApiResultNew<T>(val success: Int, val msg: String, val data: T?) {
    /**
     * Null data passes through when success is 1, unlike ApiResult.
     */
    @Throws(ApiException::class)
    fun apiData(): T? = if (success != 1) throw ApiException(success, msg) else data

    /**
     * apiData() read as the type the caller names, e.g. apiData<PaginationBean<X>>(). The unused
     * vararg only keeps the JVM signature apart from apiData().
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @Throws(ApiException::class)
    fun <R> apiData(vararg unused: Unit): R = apiData() as R
}
