package com.melsaza.basecomponent.bean.store

import java.io.Serializable

// Attribute | 说明 | 数据类型 | 示例值 | 枚举范围 | 限制 | 备注
// coin	积分	string							必须
// goodsid	商品id	int							必须
// guige	规格名称	string							必须
// image	商品图片	string							必须
// name	商品名称	string							必须
// num	商品数量	int								必须
// price	商品价格	string								必须
// specificationstype	商品规格编号	int								必须
data class Customparameters(
    val coin: String,
    val goodsid: Int,
    val guige: String,
    val image: String,
    val name: String,
    val num: Int,
    val price: String,
    val specificationstype: Int
):Serializable
