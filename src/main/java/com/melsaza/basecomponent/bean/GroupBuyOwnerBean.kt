package com.melsaza.basecomponent.bean

/**
 * Desc:群内发起人 Bean
 */
data class GroupBuyOwnerBean(
        val headimage: String,
        val hxuserid: String,
        val nickname: String,
        val usertype: String,
        val applyname: String,
        val id: Int
)
