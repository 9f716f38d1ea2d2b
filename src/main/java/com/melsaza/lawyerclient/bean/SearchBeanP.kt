/*
 * Wraps one nullable lawyerhxid string, empty by default and kept from shrinking by @Keep.
 */
package com.melsaza.lawyerclient.bean

import androidx.annotation.Keep

@Keep
data class SearchBeanP(
    val lawyerhxid: String? = "",
)
