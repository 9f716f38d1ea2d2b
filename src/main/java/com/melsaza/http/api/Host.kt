/*
 * Holds the base URL; set it before RetrofitClient is first touched.
 */
package com.melsaza.http.api

object Host {
    var BASE_URL: String = "http"
}
