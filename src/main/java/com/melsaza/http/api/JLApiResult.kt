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
}
