/*
 * Pairs a page index and page size with optional DocSearchBean2 search filters.
 */
package com.melsaza.lawyerclient.bean

data class DocPaginationBean2(val indexPage: Int, val pageSize: Int, val searchbean: DocSearchBean2?)
