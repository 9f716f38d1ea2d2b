/*
 * Paging request made of a page index, a page size and an optional search filter.
 */
package com.melsaza.basecomponent.bean

data class CommunityPageBean(
    val indexPage: Int,
    val pageSize: Int,
    val searchbean: SearchBean?
)
