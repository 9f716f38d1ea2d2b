/*
 * Holds one notary organ record as a Serializable data class; the fields from years onward are var
 * and can be reassigned after construction.
 */
package com.melsaza.lawyerclient.bean

import java.io.Serializable

/**
 * Every parameter is non-null and has no default, so each must be supplied when constructing. Java
 * serialization also needs the runtime gitemnames list to be serializable.
 */
data class NotaryOrganListBean(
    val address: String,
    val area: String,
    val city: String,
    val createtime: String,
    val ctime: Long,
    val enable: Int,
    val id: Int,
    val img: String,
    val introduction: String,
    val isdel: Int,
    val name: String,
    val password: String,
    val phone: String,
    val province: String,
    val resperson: String,
    val sort: Int,
    val username: String,
    var years: Int,
    var gitemid: String,
    var gpersonname: String,
    var gnotaryofficename: String,
    var hxuserid: String,
    var gitemname: String,
    var gpersonid: Int,
    var process: Int,
    var deal: Int,
    var gitemnames: MutableList<String>,
    var money: Double,
    var paystate: Int
) :
    Serializable
