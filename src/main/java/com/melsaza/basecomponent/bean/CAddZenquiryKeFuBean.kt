/*
 * Holds thirteen read-only values; as a data class, its equality, hashCode and copy are all built
 * from these constructor fields.
 */
package com.melsaza.basecomponent.bean

data class CAddZenquiryKeFuBean(
        val area: String,
        val casetype: String,
        val casetypeid: Any,
        val city: String,
        val ctime: Long,
        val id: Int,
        val kefuhxid: String,
        val kefuid: Int,
        val kefuimg: String,
        val kefuname: String,
        val money: Double,
        val province: String,
        val zcustomerid: Int
)
