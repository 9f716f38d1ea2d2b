/*
 * Carries one integer customerid, which defaults to zero when omitted.
 */
package com.melsaza.lawyerclient.bean

data class SearchBeanJ(
    val customerid: Int = 0
)
