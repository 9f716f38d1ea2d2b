/*
 * Immutable data holder for one classification record, nesting lists of Zgoodstype and Zshopers
 * records; being a data class gives value equality.
 */
package com.melsaza.basecomponent.bean.store

data class ProductClassify(
    val createhxuserid: String,
    val createname: String,
    val createtime: String,
    val ctime: Long,
    val id: Int,
    val isdel: Int,
    val name: String,
    val sort: Int,
    val zdistricttypeid: Int,
    val zgoodstypeList: List<Zgoodstype>,
    val zshopers: List<Zshopers>
)
