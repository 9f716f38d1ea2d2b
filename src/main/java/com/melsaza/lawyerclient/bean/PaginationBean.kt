/*
 * Carries a page index, page size and an optional, nullable SearchBean filter.
 */
package com.melsaza.lawyerclient.bean

data class PaginationBean(
    val indexPage: Int,
    val pageSize: Int,
    val searchbean: SearchBean?
)
