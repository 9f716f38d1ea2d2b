/*
 * Refund details for one order; every field is mutable and has a default, so an instance can start
 * empty.
 */
package com.melsaza.basecomponent.bean.store

data class RefundInfoBean(
    var applyimg: String ="",
    var applyreason: String = "",
    var ordernumber: String = "",
    var totalfee: String = "",
    var refundfee: String = "",
    var zcushxuserid: String = "",
    var zcusname: String = "",
    var zgoodsnum: Int = 0,
    var zshoperid: Int = 0,
    var zshopername: String = "",
    var zgoodsid: Int = 0,
    var zgoodsname: String = "",
    var refundtype: Int = 0
)
