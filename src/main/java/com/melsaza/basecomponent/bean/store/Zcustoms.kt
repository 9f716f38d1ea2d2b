/*
 * Holds one named entry with its sort value, type ids, type names and a selection flag.
 */
package com.melsaza.basecomponent.bean.store

/**
 * isSelect is the only var, and it still counts in equals and hashCode.
 */
data class Zcustoms(
    val createname: String,
    val createtime: String,
    val ctime: Long,
    val id: Int,
    val isdel: Int,
    val name: String,
    val sort: Int,
    val zdistyoeid: Int,
    val zdistyoname: String,
    val zgoodstypeid: Int,
    val zgoodstypename: String,
    var isSelect: Boolean
)
