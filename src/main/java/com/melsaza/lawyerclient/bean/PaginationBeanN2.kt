/*
 * Groups a page index and page size with a nullable SearchBeanN2; equality compares all three
 * fields.
 */
package com.melsaza.lawyerclient.bean

data class PaginationBeanN2(
    val indexPage: Int,
    val pageSize: Int,
    val searchbean: SearchBeanN2?
)
