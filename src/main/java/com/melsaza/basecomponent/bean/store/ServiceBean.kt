/*
 * Holds one record as read-only, non-null fields without defaults, so construction needs every
 * value; the data class supplies equals, hashCode and copy.
 */
package com.melsaza.basecomponent.bean.store

data class ServiceBean(
    val area: String,
    val business: String,
    val city: String,
    val detailimg: String,
    val goodscover: Any,
    val goodsimglist: Any,
    val grounding: Int,
    val id: Int,
    val image: String,
    val iscard: Int,
    val isrecommend: Int,
    val lvcoin: String,
    val name: String,
    val nowprice: Double,
    val oldprice: Int,
    val province: String,
    val recdate: Long,
    val recuser: Int,
    val sales: Int,
    val shopimage: Any,
    val shopname: Any,
    val type: String,
    val typename: String,
    val zdistricttypename: String,
    val miancash:String
)
