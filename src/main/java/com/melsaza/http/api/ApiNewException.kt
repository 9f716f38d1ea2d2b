/*
 * Unchecked exception pairing a success status with a replaceable message.
 */
package com.melsaza.http.api

class ApiNewException(
        var success: Int,
        override var message: String
) : RuntimeException()
