/*
 * Holds one integer customerid, which also defaults to zero when not given.
 */
package com.melsaza.lawyerclient.bean

data class SearchBeanJ2(
    val customerid: Int = 0
)
