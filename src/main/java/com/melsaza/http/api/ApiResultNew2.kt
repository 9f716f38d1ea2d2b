package com.melsaza.http.api

data class ApiResultNew2<T>(val success: Int, val msg: String, val data: T?) {
    /**
     * Here 0 means success; any other value throws.
     */
    @Throws(ApiException::class)
    fun apiData(): T? = if (success != 0) throw ApiException(success, msg) else data
}
