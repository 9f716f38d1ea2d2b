/*
 * Mutable order line item where specificationstype is the only field without a default, so every
 * construction must pass it.
 */
package com.melsaza.basecomponent.bean.store

data class Zorderitemlist(
    //商品id
    var goodsid: Int? = 0,
    //商品小计价格
    var money: String? = "",
    var num: Int? = 0,
    var remark: String = "",
    var saleprice: String = "",
    //商品规格对应的字段值|字段值组合
    var specifications:String? = "",
    //规格
    var specificationstype: Int
)
