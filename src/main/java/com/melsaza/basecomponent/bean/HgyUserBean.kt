/*
 * Carries one user's profile strings and an integer id, all non-null.
 */
package com.melsaza.basecomponent.bean

data class HgyUserBean(
    val headimage: String,
    val hgytag: String,
    val hxuserid: String,
    val id: Int,
    val nickname: String
)
