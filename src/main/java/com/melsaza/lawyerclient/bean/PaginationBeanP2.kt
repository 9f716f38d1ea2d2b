/*
 * Groups a page index and page size with a nullable SearchBeanP2; equality compares all three
 * fields.
 */
package com.melsaza.lawyerclient.bean

data class PaginationBeanP2 (
    val indexPage: Int,
    val pageSize: Int,
    val searchbean : SearchBeanP2?
)
