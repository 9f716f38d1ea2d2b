/*
 * Groups a page index and page size with a nullable SearchBeanJ; equality compares all three
 * fields.
 */
package com.melsaza.lawyerclient.bean

data class PaginationBeanJ (
        val indexPage: Int,
        val pageSize: Int,
        val searchbean : SearchBeanJ?
)
