package com.melsaza.http.api

/**
 * json data wrapper which is like below;
 * {
 *      "success": 1,
 *      "msg": "success",
 *      "datat": {
 *          // response json
 *      }
 * }
 */
data class ApiResultDatet<T>(val success: Int, val msg: String, val datat: T?) {
    /**
     * Same rule as ApiResult, but the payload is read from the "datat" key.
     */
    @Throws(ApiException::class)
    fun apiData(): T =
        if (success == 1 && datat != null) {
            datat
        } else throw ApiException(success, msg)

    /**
     * apiData() read as the type the caller names, e.g. apiData<PaginationBean<X>>(). The unused
     * vararg only keeps the JVM signature apart from apiData().
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @Throws(ApiException::class)
    fun <R> apiData(vararg unused: Unit): R = apiData() as R
}
