/*
 * Same paging shape as CommunityPageBean, but its nullable filter is a SearchBeanM.
 */
package com.melsaza.basecomponent.bean

data class CommunityPageBeanM(
    val indexPage: Int,
    val pageSize: Int,
    val searchbean: SearchBeanM?
)
