/*
 * Carries a page index, page size and optional search filter together.
 */
package com.hyphenate.easeui.jveaseui.bean

data class APIPaginationBean constructor(
        var indexPage: Int,
        var pageSize: Int,
        var searchbean: APISearchBean?
)
