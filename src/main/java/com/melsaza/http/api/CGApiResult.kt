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
}
