/*
 * Has the same fields as Member plus an integer userid, but is declared on its own, so it is not a
 * subtype of Member.
 */
package com.melsaza.basecomponent.bean

data class Member2(
    val id: Int,
    val nickname: String,
    val imgurl: String,
    val hxid: String,
    val istype: Int,
    val companyname: String,
    val actname: String,
    val duty: String,
    val userid: Int
)
