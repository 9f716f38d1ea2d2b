package com.hyphenate.easeui.model

/**
 * 分页传输实体类
 */
data class APIPaginationBean(
    /**
     * 所在页码
     */
    var indexPage: Int,
    /**
     * 每页显示条数
     */
    var pageSize: Int,
    /**
     * 查询条件
     */
    var searchbean: APISearchBean?,
)
