/*
 * Models a gift with fixed catalogue fields and mutable selection, count and user state.
 */
package com.easemob.livedemo.data.model

import java.io.Serializable

/**
 * Java serialization of a GiftBean also needs User to be Serializable.
 */
data class GiftBean(
    val createtime: String,
    val ctime: Long,
    val id: String,
    val img: String,
    val name: String,
    val price: String,
    val status: Int,
    val statusname: String,
    var num: Int,
    var isChecked: Boolean,
    var user: User,
    var surplusnum: Int
) : Serializable
