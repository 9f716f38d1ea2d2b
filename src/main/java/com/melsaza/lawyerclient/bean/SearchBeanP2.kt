/*
 * Has the same single nullable lawyerhxid as SearchBeanP, also defaulting to empty.
 */
package com.melsaza.lawyerclient.bean

import androidx.annotation.Keep

@Keep
data class SearchBeanP2(
    val lawyerhxid: String? = "",
)
