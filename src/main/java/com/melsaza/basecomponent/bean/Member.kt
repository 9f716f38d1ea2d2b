/*
 * Immutable record of a member's ids, name, image, type flag, company, act name and duty, all
 * non-null.
 */
package com.melsaza.basecomponent.bean

data class Member(
    val id: Int,
    val nickname: String,
    val imgurl: String,
    val hxid: String,
    val istype: Int,
    val companyname: String,
    val actname: String,
    val duty: String
)
