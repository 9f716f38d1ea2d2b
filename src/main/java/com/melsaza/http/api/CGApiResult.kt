package com.melsaza.http.api

data class CGApiResult<T>(val success: Int, val msg: String, val data: T?) {
    /**
     * The success flag is ignored; only a null payload throws.
     */
    @Throws(ApiException::class)
    fun apiData(): T {
        data ?: throw ApiException(success, msg)
        return data
    }

    /**
     * apiData() read as the type the caller names, e.g. apiData<PaginationBean<X>>(). The unused
     * vararg only keeps the JVM signature apart from apiData().
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @Throws(ApiException::class)
    fun <R> apiData(vararg unused: Unit): R = apiData() as R
}
