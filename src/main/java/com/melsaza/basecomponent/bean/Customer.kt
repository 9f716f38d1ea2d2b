/*
 * Holds one customer's account, profile, location, device and balance values as an immutable data
 * class, whose equals, hashCode, toString and copy use every listed property.
 */
package com.melsaza.basecomponent.bean

/**
 * All 39 parameters are required and none is nullable, so each caller must supply every value;
 * address, communityid, judicialbureauid and judicialofficeid are typed Any and must be checked or
 * cast before use.
 */
data class Customer (
    val actname: String,
    val address: Any,
    val alipayaccount: String,
    val alipayname: String,
    val area: String,
    val city: String,
    val citycountry: String,
    val citytown: String,
    val clevel: Int,
    val communityid: Any,
    val companyname: String,
    val continuouslogin: Int,
    val ctime: Long,
    val duty: String,
    val headimage: String,
    val hxuserid: String,
    val id: Int,
    val idcode: String,
    val integral: Int,
    val invitationcode: String,
    val invitationtime: Long,
    val iosversion: String,
    val isfirstsend: Int,
    val isnew: Int,
    val isstop: Int,
    val itype: Int,
    val judicialbureauid: Any,
    val judicialofficeid: Any,
    val model: String,
    val money: Double,
    val nickname: String,
    val password: String,
    val province: String,
    val recentlogintime: Long,
    val sex: String,
    val source: Int,
    val systemversion: String,
    val username: String,
    val ismain:String
)
