package com.melsaza.http.api

data class ApiResultNew<T>(val success: Int, val msg: String, val data: T?) {
    /**
     * Null data passes through when success is 1, unlike ApiResult.
     */
    @Throws(ApiException::class)
    fun apiData(): T? = if (success != 1) throw ApiException(success, msg) else data
}
