/*
 * Groups a page index and page size with a nullable SearchBeanP; equality compares all three
 * fields.
 */
package com.melsaza.lawyerclient.bean

data class PaginationBeanP(
        val indexPage: Int,
        val pageSize: Int,
        val searchbean: SearchBeanP?
)
