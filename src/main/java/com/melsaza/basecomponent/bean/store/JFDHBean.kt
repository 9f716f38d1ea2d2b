/*
 * Immutable value holding an order number, two Int fields and a nested ZGroupBuy.
 */
package com.melsaza.basecomponent.bean.store

data class JFDHBean(
    val isCard: Int,
    val orderNumber: String,
    val zGroupBuy: ZGroupBuy,
    val iswenshu: Int
)
