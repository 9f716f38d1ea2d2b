package com.melsaza.basecomponent.bean

/**
 * Desc: 分页通用
 */
data class GroupBuyDgsListBean<T>(
        var endRow: Int? = null,
        var hasNextPage: Boolean? = null,
        var hasPreviousPage: Boolean? = null,
        var isFirstPage: Boolean? = null,
        var isLastPage: Boolean? = null,
        var list: MutableList<T>? = null,
        var navigateFirstPage: Int? = null,
        var navigateLastPage: Int? = null,
        var navigatePages: Int? = null,
        var navigatepageNums: MutableList<Int>?= null,
        var nextPage: Int? = null,
        var pageNum: Int? = null,
        var pageSize: Int? = null,
        var pages: Int? = null,
        var prePage: Int? = null,
        var size: Int? = null,
        var startRow: Int? = null,
        var total: Int? = null
)
