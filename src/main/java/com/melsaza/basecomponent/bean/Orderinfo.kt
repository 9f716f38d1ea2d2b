/*
 * Immutable holder of thirteen non-null String fields and one Int timestamp; as a data class it
 * gets equals, hashCode, toString and copy over all fourteen.
 */
package com.melsaza.basecomponent.bean

data class Orderinfo(val appid: String,
                val mch_id: String,
                val noncestr: String,
                val out_trade_no: String,
                val `package`: String,
                val packagevalue: String,
                val partnerid: String,
                val prepayid: String,
                val result_code: String,
                val return_code: String,
                val return_msg: String,
                val sign: String,
                val timestamp: Int,
                val trade_type: String) {

}
