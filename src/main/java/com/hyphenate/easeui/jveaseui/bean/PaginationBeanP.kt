package com.hyphenate.easeui.jveaseui.bean

/**
 * 分页需要的bean
 */
data class PaginationBeanP(val indexPage:Int,val pageSize:Int,val searchbean:SearchBeanP?)
