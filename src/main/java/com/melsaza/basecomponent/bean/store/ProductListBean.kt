/*
 * Holds one product entry as immutable values, with prices as Double and lvcoin as a String.
 */
package com.melsaza.basecomponent.bean.store

import java.io.Serializable

/**
 * Implements Serializable, so serializing it also writes goodsimglist, whose runtime List class
 * must itself be serializable.
 */
data class ProductListBean(
    val goodscover: String,
    val goodsimglist: List<String>,
    val area: String,
    val business: String,
    val city: String,
    val detailimg: String,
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
    val shopimage: String,
    val shopname: String,
    val type: String,
    val lvcoin: String,
    val zdistricttypename: String
): Serializable
