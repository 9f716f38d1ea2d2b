/*
 * Groups a page index and page size with a nullable SearchBeanN; equality compares all three
 * fields.
 */
package com.melsaza.lawyerclient.bean

data class PaginationBeanN (
        val indexPage: Int,
        val pageSize: Int,
        val searchbean : SearchBeanN?
)
