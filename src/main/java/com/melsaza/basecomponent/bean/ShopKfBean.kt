/*
 * Holds twenty-four read-only values that are set once through the constructor, with no logic of
 * its own.
 */
package com.melsaza.basecomponent.bean

/**
 * As a data class, its equals, hashCode, toString and copy use every property, and customerId and
 * roleType take any non-null value.
 */
data class ShopKfBean(
    val area: String,
    val city: String,
    val createtime: String,
    val customerId: Any,
    val departid: Int,
    val departids: String,
    val headimage: String,
    val hxuserid: String,
    val id: Int,
    val income: Double,
    val isdls: Int,
    val mobile: String,
    val name: String,
    val password: String,
    val province: String,
    val realname: String,
    val recuser: Int,
    val remark: String,
    val roleType: Any,
    val roleid: Int,
    val shopname: String,
    val shopnimg: String,
    val status: Int,
    val username: String
)
