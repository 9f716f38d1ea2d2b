/*
 * Holds one immutable store record as a flat set of read-only properties, with no behaviour beyond
 * what a Kotlin data class supplies.
 */
package com.melsaza.basecomponent.bean.store

/**
 * Every property is a non-null constructor val, so each value must be given when building an
 * instance, and equals, hashCode, toString and copy compare or copy all of them; the Any-typed
 * properties accept any non-null object.
 */
data class ZGroupBuy(
    val begintime: Int,
    val cardnumber: Any,
    val cardpassword: Any,
    val city: String,
    val ctime: Long,
    val endtime: Int,
    val groupbegintime: Int,
    val groupbuyname: String,
    val groupbuynum: Int,
    val groupbuyprice: Double,
    val groupstatus: Int,
    val grouptype: Int,
    val hxgroupid: String,
    val id: Int,
    val imgurl: Any,
    val integral: Int,
    val introduce: String,
    val isdel: Int,
    val isduty: Any,
    val isgovernmentpublic: Int,
    val kefuhxid: String,
    val kefuid: Int,
    val maxgroupnum: Int,
    val needscount: Int,
    val notice: String,
    val positiveimg: String,
    val province: String,
    val regimentnum: Int,
    val reverseimg: String,
    val showindex: Int,
    val singleprice: Double,
    val vcontent: String,
    val vip: Int
)
