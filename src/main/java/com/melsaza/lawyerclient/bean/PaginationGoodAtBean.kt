/*
 * Groups a page index and page size with a nullable GoodatSearchBean; equality compares all three
 * fields.
 */
package com.melsaza.lawyerclient.bean

data class PaginationGoodAtBean (
    val indexPage: Int,
    val pageSize: Int,
    val searchbean : GoodatSearchBean?
)
