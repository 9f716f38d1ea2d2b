package com.melsaza.lawyerclient.bean

/**
 * 通用分页查询Bean
 */
data class APIPaginationBean(
        var indexPage:Int,
        var pageSize:Int,
        var searchbean:APISearchBean?
)
