/*
 * Unchecked exception pairing a numeric code with a replaceable message.
 */
package com.melsaza.http.api

class ApiException(
    var code: Int,
    override var message: String
) : RuntimeException()
