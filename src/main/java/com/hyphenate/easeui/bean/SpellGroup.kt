/*
 * Holds one group record as a plain value with no logic of its own.
 */
package com.hyphenate.easeui.bean

/**
 * As a data class, equals, hashCode and copy use every field; vip and the four fields after it are
 * var, so changing them changes hashCode.
 */
data class SpellGroup(
    val begintime: Long,
    val ctime: Long,
    val endtime: Long,
    val groupbegintime: Long,
    val groupbuyname: String,
    val groupbuynum: Int,
    val groupbuyprice: String,
    val groupstatus: Int,
    val hxgroupid: String,
    val id: Int,
    val imgurl: String,
    val isdel: Int,
    val isgovernmentpublic: Int,
    val kefuhxid: String,
    val kefuid: Int,
    val maxgroupnum: Int,
    val needscount: Int,
    val regimentnum: Int,
    val showindex: Int,
    val singleprice: Double,
    val vcontent: String,
    var vip: Int,
    var positiveimg: String,
    var reverseimg: String,
    var cardnumber: String,
    var cardpassword: String
)
