/*
 * Carries a page index and page size, plus an optional order search filter.
 */
package com.melsaza.basecomponent.bean.store

/**
 * searchbean is nullable, so a request can be built without any filter.
 */
data class APIOrderBean(
    var indexPage: Int,
    var pageSize: Int,
    var searchbean: SearchbeanOrder?
)
