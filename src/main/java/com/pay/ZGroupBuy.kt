/*
 * Holds one group-buy record as an immutable value with no logic of its own; fields named as times
 * are Long, prices are Double, and flags and counts are Int.
 */
package com.pay

/**
 * As a data class, it gets equals, hashCode, toString and copy built from all listed properties;
 * four properties are typed Any, so callers must cast them before type-specific use.
 */
data class ZGroupBuy(
    val begintime: Long,
    val cardnumber: Any,
    val cardpassword: Any,
    val city: String,
    val ctime: Long,
    val endtime: Long,
    val groupbegintime: Long,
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
