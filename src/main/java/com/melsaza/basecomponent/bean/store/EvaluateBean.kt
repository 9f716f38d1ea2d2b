package com.melsaza.basecomponent.bean.store

//Attribute | 说明 | 数据类型 | 示例值 | 枚举范围 | 限制 | 备注
// goodsid	int						商品id非必须
// pic	string						商品图片	非必须
// starnum	int						星数	非必须
// tcontent	string	您的宝贝火速而来，没多久就到货。很开心					商品评论	非必须

data class EvaluateBean(
    var goodsid: Int=0,
    var pic: String="",
    var starnum: Int=0,
    var tcontent: String=""
)
