/*
 * Immutable record for one account, holding login, contact, location, role and status fields; as a
 * data class it gets equality, copy and toString from all of them.
 */
package com.melsaza.basecomponent.bean

/**
 * Every property is read-only, so a changed record has to be made with copy.
 */
data class ChatRoomManagerBean(
    val area: String,
    val city: String,
    val createtime: String,
    val customerId: Any,
    val departid: Int,
    val departids: String,
    val headimage: String,
    val hxuserid: String,
    val id: Int,
    val income: Int,
    val isdls: Int,
    val mobile: String,
    val name: String,
    val password: String,
    val province: String,
    val realname: String,
    val recuser: Any,
    val remark: String,
    val roleType: Any,
    val roleid: Int,
    val shopname: Any,
    val shopnimg: Any,
    val status: Int,
    val username: String
)
