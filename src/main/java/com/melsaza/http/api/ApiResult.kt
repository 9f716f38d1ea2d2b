package com.melsaza.http.api

/**
 * json data wrapper which is like below;
 * {
 *      "success": 1,
 *      "msg": "success",
 *      "data": {
 *          // response json
 *      }
 * }
 */
data class ApiResult<T>(val success: Int, val msg: String, val data: T?) {
    /**
     * A success of 1 with null data still throws, with code 1.
     */
    @Throws(ApiException::class)
    fun apiData(): T = if (success == 1 && data != null) data else throw ApiException(success, msg)

    /**
     * apiData() read as the type the caller names, e.g. apiData<PaginationBean<X>>(). The unused
     * vararg only keeps the JVM signature apart from apiData().
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @Throws(ApiException::class)
    fun <R> apiData(vararg unused: Unit): R = apiData() as R
}
