package com.melsaza.basecomponent.bean

//提交申请请求参数
data class ApplyPhysicalCardToPayBean(

    val cardnum: String,
    val cardtype: Int,
    val claimcom: String,
    val claimid: String,
    val claimname: String,
    val claimstatus: Int,
    val description: String,
    val recaddre: String,
    val recipient: String,
    val recphone: String,
    val totalAmount: Int,
    val usertype: Int,
    val hxuserid: String,
    val userName: String,
    val userid: String,
    val userIcon: String

)
