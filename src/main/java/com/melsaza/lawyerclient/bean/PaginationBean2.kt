/*
 * Groups a page index and page size with a nullable SearchBean2; equality compares all three
 * fields.
 */
package com.melsaza.lawyerclient.bean

data class PaginationBean2 (
        val indexPage: Int,
        val pageSize: Int,
        val searchbean : SearchBean2?
)
