/*
 * Read-only record of eleven fields; two instances are equal only when every field matches.
 */
package com.melsaza.basecomponent.bean.store

data class ShopThreeSortBean(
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
    val zgoodstypename: String
)
