package com.hyphenate.easeui.jveaseui.bean

/**
 * 分页需要的bean
 */
data class PaginationBean(val indexPage:Int,val pageSize:Int,val searchbean:SearchBean?)
