package com.melsaza.basecomponent.bean.store

/**
 *  加入购物车实体类
 */
data class ProductAddCart(
    val goodsid: Int,
    val hxuserid: String,
    val num: Int,
    val specifications: String,
    val specificationstype: Int,
    val userid: Int,
    val pifanum: Int
)
