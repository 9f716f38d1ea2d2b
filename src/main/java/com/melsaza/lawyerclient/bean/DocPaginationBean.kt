/*
 * Holds a page index and page size plus a searchbean that may be null.
 */
package com.melsaza.lawyerclient.bean

data class DocPaginationBean(
        val indexPage: Int,
        val pageSize: Int,
        val searchbean: DocSearchBean?
)
