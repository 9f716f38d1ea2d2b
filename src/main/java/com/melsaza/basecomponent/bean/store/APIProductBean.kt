/*
 * Carries a page index and page size, plus an optional product search filter.
 */
package com.melsaza.basecomponent.bean.store

/**
 * Every property is var, so paging values can be changed after construction.
 */
data class APIProductBean(
    var indexPage: Int,
    var pageSize: Int,
    var searchbean: SearchbeanProduct?
)
