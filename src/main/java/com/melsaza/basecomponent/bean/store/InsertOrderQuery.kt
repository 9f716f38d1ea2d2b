/*
 * Order request fields, each nullable and mutable with an empty default, so an empty instance can
 * be filled in step by step.
 */
package com.melsaza.basecomponent.bean.store

import java.util.ArrayList

data class InsertOrderQuery(
    var address: String?="",
    var phone: String?="",
    var receiveuserid: String?="",
    var receivehxuserid: String?="",
    var zorderitemlist: List<Zorderitemlist>?= ArrayList(),
    var receiveuser: String?="",
    var money: String?="",
    var city: String?=""
)
