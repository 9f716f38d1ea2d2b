package com.melsaza.basecomponent.bean.store

// address	地址	string						非必须
// money	商品总价格	string						非必须
// ordernumber	订单号	string						非必须
// phone	客户电话	string						非必须
// receivehxuserid	收货人环信id	string						非必须
// receiveuser	收货人	string						非必须
// receiveuserid	收货人id	string							非必须
// zorderitemlist	订单商品集合	[...]Zorderitemlist 						非必须
data class CommitOrder(
    var address: String?="",
    var money: String?="",
    var ordernumber: String?="",
    var phone: String?="",
    var receivehxuserid: String?="",
    var receiveuser: String?="",
    var receiveuserid: String?="",
    var zorderitemlist: MutableList<Zorderitemlist>? = mutableListOf()
)
