/*
 * Goods type record whose only mutable field is isSelect, so selection can change after
 * construction.
 */
package com.melsaza.basecomponent.bean.store

data class Zgoodstype(
    val createtime: String,
    val ctime: Long,
    val id: Int,
    val isdel: Int,
    val name: String,
    val sort: Int,
    val status: Int,
    val zdistricttypeid: Int,
    val zgoodstypeid: Int,
    var isSelect : Boolean,
    val zcustoms: List<Zcustoms>
)
