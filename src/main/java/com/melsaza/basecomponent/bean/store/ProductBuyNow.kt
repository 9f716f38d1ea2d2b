/*
 * Buy-now product details; price and coin are held as strings, not numbers.
 */
package com.melsaza.basecomponent.bean.store

data class ProductBuyNow(
    val goodsid: Int,
    val num: Int,
    val guige: String,
    val price:String,
    val specificationstype:Int,
    val coin: String,
    val name:String,
    val image:String
)
