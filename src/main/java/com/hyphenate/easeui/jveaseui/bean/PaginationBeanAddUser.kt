package com.hyphenate.easeui.jveaseui.bean

/**
 * 分页需要的bean
 */
data class PaginationBeanAddUser(val indexPage:Int,val pageSize:Int,val searchbean:SearchBeanAddUser?)
