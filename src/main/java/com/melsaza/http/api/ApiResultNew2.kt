package com.melsaza.http.api

data class ApiResultNew2<T>(val success: Int, val msg: String, val data: T?) {
    /**
     * Here 0 means success; any other value throws.
     */
    @Throws(ApiException::class)
    fun apiData(): T? = if (success != 0) throw ApiException(success, msg) else data

    /**
     * apiData() read as the type the caller names, e.g. apiData<PaginationBean<X>>(). The unused
     * vararg only keeps the JVM signature apart from apiData().
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @Throws(ApiException::class)
    fun <R> apiData(vararg unused: Unit): R = apiData() as R
}
