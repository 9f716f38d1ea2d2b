/*
 * Holds one goods record as an immutable data class; equals, hashCode, copy and toString are
 * generated from every constructor field.
 */
package com.melsaza.basecomponent.bean.store

/**
 * Every field is required with no default; shopimage and shopname are typed Any, so they accept
 * any non-null value.
 */
data class ZGoodsList(
    val area: String,
    val business: String,
    val city: String,
    val detailimg: String,
    val goodscover: String,
    val goodsimglist: List<String>,
    val grounding: Int,
    val id: Int,
    val image: String,
    val isrecommend: Int,
    val name: String,
    val nowprice: Double,
    val oldprice: Double,
    val province: String,
    val recdate: Long,
    val recuser: Int,
    val sales: Int,
    val shopimage: Any,
    val shopname: Any,
    val type: String,
    val lvcoin: String,
    val typename: String,
    val zdistricttypename: String
)
