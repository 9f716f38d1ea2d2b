/*
 * Read-only record of fourteen fields; price is a String rather than a number, so any arithmetic
 * on it needs parsing first.
 */
package com.melsaza.basecomponent.bean.store

data class ShopTransferBean(
    val createtime: String,
    val ctime: Long,
    val id: Int,
    val isdel: Int,
    val jiaotime: String,
    val jtime: Long,
    val patentfield: String,
    val patentno: String,
    val patentregion: String,
    val patentstate: String,
    val price: String,
    val sort: Int,
    val type: String,
    val zhuanstate: String
)
