package com.hyphenate.easeui.jveaseui.bean

/**
 * 分页需要的bean
 */
data class PaginationBeanJ(val indexPage:Int,val pageSize:Int,val searchbean:SearchBeanJ?)
