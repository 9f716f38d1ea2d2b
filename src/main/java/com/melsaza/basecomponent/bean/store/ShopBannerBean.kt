/*
 * Holds one banner record as read-only values; equality, hashCode and copy are built from all nine
 * properties.
 */
package com.melsaza.basecomponent.bean.store

data class ShopBannerBean(
    val createtime: String,
    val ctime: Long,
    val id: Int,
    val img: String,
    val isdel: Int,
    val sort: Int,
    val status: Int,
    val url: String,
    val zdistricttypeid: Int
)
