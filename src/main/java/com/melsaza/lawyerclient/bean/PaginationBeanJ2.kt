/*
 * Groups a page index and page size with a nullable SearchBeanJ2; equality compares all three
 * fields.
 */
package com.melsaza.lawyerclient.bean

data class PaginationBeanJ2 (
        val indexPage: Int,
        val pageSize: Int,
        val searchbean : SearchBeanJ2?
)
