/*
 * Links a group's numeric id and vip flag to its hxgroupid string.
 */
package com.melsaza.lawyerclient.bean

data class GroupListInfo(
    val id: Int,
    //hxgroupid是对于我们系统群的唯一标识id
    val vip: Int,//非vip（0）/vip（1）公益群
    //群ID
    val hxgroupid: String

)
