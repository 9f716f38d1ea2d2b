package com.hyphenate.easeui.jveaseui.bean

/**
 * 获取分页相关信息
 */
data class PaginationInfo(var indexPage:Int,var pageSize:Int,var searchbean:SearchBean?)
