package com.melsaza.basecomponent.bean

//咨询价格实体
data class CZenquiryBean(
        val area: String,
        val casetype: String,
        val casetypeid: Int,
        val city: String,
        val ctime: Long,
        val id: String,
        val kefuhxid: String,
        val kefuid: Int,
        val kefuimg: String,
        val kefuname: String,
        val money: Int,
        val province: String,
        val zcustomerid: Int
)
