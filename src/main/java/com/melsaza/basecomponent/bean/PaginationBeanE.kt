package com.melsaza.basecomponent.bean

/**
 * Page request (page number from 1, page size) for a group's voice-file log.
 */
data class PaginationBeanE(val indexPage: Int, val pageSize: Int, val searchbean: SearchBeanE)
