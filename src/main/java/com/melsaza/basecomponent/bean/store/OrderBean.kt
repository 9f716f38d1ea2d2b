/*
 * Order data for one shop: address, goods, custom parameters, status codes, amounts and ids.
 * Because it is Serializable, ShoppingAddress and the list elements must be serializable too.
 */
package com.melsaza.basecomponent.bean.store

import java.io.Serializable

/**
 * Only remarks, isSelect, orderstatus and shopstatus can change after construction; remarks
 * defaults to empty.
 */
data class OrderBean(
    val defaultaddress: ShoppingAddress,//默认地址
    val goodslist: List<Goodslist>,
    val customparameters: List<Customparameters>,
    val shopimg: String,//店铺头像
    val shopname: String,
    var remarks: String = "",
    var isSelect: Boolean,
    val receiveuser: String,
    val address: String,
    var orderstatus: Int,
    var shopstatus: Int,
    val zshoperid: Int,
    val zorderid: Int,
    val endtime: Long,
    val ordertime: String,
    val ordername: String,
    val zshoperordermoney: String,
    val money: String,
    val phone: String,
    val ordernumber: String,
    val ordertype: Int,
    val lvcoin: Int
): Serializable
