package com.melsaza.http.api

data class JLApiResult<T>(val code: Int, val msg: String, val data: T?) {
    /**
     * Only a null payload throws; code is never checked.
     */
    @Throws(ApiException::class)
    fun apiData(): T {
        data ?: throw ApiException(code, msg)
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
