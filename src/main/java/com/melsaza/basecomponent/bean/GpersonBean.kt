/*
 * Immutable record of twenty-one values, mostly strings and ints plus the gitemnames list; unlike
 * GoodAtBean it is not Serializable.
 */
package com.melsaza.basecomponent.bean

/**
 * The generated equals and hashCode cover every field, including the contents of gitemnames.
 */
data class GpersonBean(
    val certno: String,
    val createtime: String,
    val ctime: Long,
    val enable: Int,
    val gitemid: String,
    val gitemnames: List<String>,
    val gnotaryofficeid: Int,
    val gnotaryofficename: String,
    val hxuserid: String,
    val id: Int,
    val img: String,
    val introduction: String,
    val isdel: Int,
    val isduty: Int,
    val name: String,
    val phone: String,
    val pwd: String,
    val roleid: Int,
    val sort: Int,
    val username: String,
    val years: Int
)
