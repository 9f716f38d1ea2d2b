/*
 * Bundles one Goodsdetail with Evaluate records and counts; goodpercent is kept as a String, not a
 * number.
 */
package com.melsaza.basecomponent.bean.store

data class ProductDetail(
    val avgnum: Int,
    val evaluate: List<Evaluate>,
    val goodnum: Int,
    val goodpercent: String,
    val goodsdetail: Goodsdetail,
    val poornum: Int,
    val totalnum: Int
)
