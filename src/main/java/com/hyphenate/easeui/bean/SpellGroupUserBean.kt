/*
 * Holds one user record as read-only fields with no logic of its own.
 */
package com.hyphenate.easeui.bean

/**
 * Not a data class, so instances compare by identity; lawyerid is typed Any, taking any non-null
 * value.
 */
class SpellGroupUserBean(
        val groupid: String,
        val headimage: String,
        val hxid: String,
        val id: Int,
        val isExistConsult: Int,
        val istype: Int,
        val kefuid: Int,
        val lawyerid: Any,
        val name: String,
        val sort: Int,
        val zcustomerid: Int,
        val group_id: String,
        val lawermobile: String,
        val customerMobile: String,
        val companyname: String,
        val actname: String,
        val duty: String,
)
