package com.melsaza.basecomponent.bean

//申请记录接口
data class ApplyRecordBean(

    val applyamount: String,
    val applyid: String,
    val applyname: String,
    val applystatus: String,
    val applytime: String,
    val applytype: String,
    val appphone: String,
    val city: String,
    val citycountry: String,
    val citytown: String,
    val id: Int,
    val identityfile: String,
    val identitytype: String,
    val invitcode: String,
    val invittype: String,
    val province: String,
    val sfzfm: String,
    val sfzzm: String,
    val town: String,
    val usertype: String

)
