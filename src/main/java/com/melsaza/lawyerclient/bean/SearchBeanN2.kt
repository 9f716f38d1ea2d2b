/*
 * Has the same four fields as SearchBeanN, and each also defaults to an empty string.
 */
package com.melsaza.lawyerclient.bean

import androidx.annotation.Keep

@Keep
data class SearchBeanN2(
    val lawyerid: String? = "",
    var groupid: String? = "",
    var lawermobile: String? = "",
    var ext: String? = "",
)
