/*
 * Wraps a PayBean order together with an isCard integer and a ZGroupBuy.
 */
package com.pay

data class WXPayBean(
    val isCard: Int,
    val orderinfo: PayBean,
    val zGroupBuy: ZGroupBuy
)
