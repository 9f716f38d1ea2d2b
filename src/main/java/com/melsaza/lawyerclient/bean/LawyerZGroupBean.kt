/*
 * Carries one group-buy entry as an immutable data class: time values, prices and member counts,
 * chat and support identifiers, text content, and province and city, with no logic of its own.
 */
package com.melsaza.lawyerclient.bean

import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if the object stored in imgurl, typed Any, is
 * itself serializable, because every other field is a Long, Int, Double or String. Equality,
 * hashCode and copy cover all 26 properties.
 */
data class LawyerZGroupBean(val begintime: Long,
                       val ctime: Long,
                       val endtime: Long,
                       val groupbegintime: Long,
                       val groupbuyname: String,
                       val groupbuynum: Int,
                       val groupbuyprice: Double,
                       val groupstatus: Int,

                       val hxgroupid: String,
                       val id: Int,
                       val imgurl: Any,
                       val introduce: String,
                       val isdel: Int,
                       val isgovernmentpublic: Int,
                       val kefuhxid: String,
                       val kefuid: Int,
                       val maxgroupnum: Int,
                       val needscount: Int,
                       val notice: String,
                       val regimentnum: Int,
                       val showindex: Int,
                       val singleprice: Int,
                       val vcontent: String,
                       val vip: Int,
                       val province: String,
                       val city: String):Serializable
