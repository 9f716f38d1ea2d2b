/*
 * Groups four nullable string fields, all defaulting to empty; @Keep stops shrinkers renaming it.
 */
package com.melsaza.lawyerclient.bean

import androidx.annotation.Keep

@Keep
data class SearchBeanN(
    val lawyerid: String? = "",
    var groupid: String? = "",
    var lawermobile: String? = "",
    var ext: String? = "",
)
