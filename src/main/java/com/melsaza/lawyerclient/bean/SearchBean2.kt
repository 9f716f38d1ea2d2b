package com.melsaza.lawyerclient.bean

import androidx.annotation.Keep

/**
 * Filter of the competitive enquiry list: the lawyer, and optionally the enquiry types
 * (serchtext, comma-separated ids) and one status.
 */
@Keep
data class SearchBean2(
    val lawyerid: String? = "",
    var serchtext: String? = "",
    var status: String? = ""
)
