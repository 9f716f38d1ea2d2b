/*
 * Holds one immutable record of location, contact, login, income and integer status and sort
 * fields; every field is non-null, so each must be supplied.
 */
package com.melsaza.basecomponent.bean

/**
 * As a data class, equals and copy cover all eighteen properties.
 */
data class XzjgListBean(
    val address: String,
    val area: String,
    val city: String,
    val createtime: String,
    val ctime: Long,
    val enable: Int,
    val id: Int,
    val img: String,
    val income: Double,
    val introduction: String,
    val isdel: Int,
    val name: String,
    val password: String,
    val phone: String,
    val province: String,
    val resperson: String,
    val sort: Int,
    val username: String
)
