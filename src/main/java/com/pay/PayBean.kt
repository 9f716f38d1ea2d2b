/*
 * Carries one payment order's parameters as strings. Only payType and out_trade_no are var, so
 * they can change after construction.
 */
package com.pay

import com.melsaza.basecomponent.LibraryComponent

data class PayBean(
    val appid: String,
    val sign: String,
    val trade_type: String,
    val return_msg: String,
    val result_code: String,
    val partnerid: String,
    val prepayid: String,
    val mch_id: String,
    val return_code: String,
    val noncestr: String,
    val timestamp: String,
    val packagevalue: String,
    var payType: LibraryComponent.PayType,
    var out_trade_no: String
)
