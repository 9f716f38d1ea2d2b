package com.melsaza.basecomponent.bean.store

/**
 * Every field is non-null with no default. examine uses 0, 1 and 2 for review states, while status
 * uses 1 for open and 0 for closed.
 */
data class Zshopers(
    //详细地址
    val address: String,
    val area: String,
    //银行卡号
    val bankaccount: String,
    val bankname: String,
    //营业执照
    val businesscertificate: String,
    //营业执照
    val businesslicense: String,
    val city: String,
    val createtime: Long,
    //状态 0待审核 1审核通过  2审核未通过
    val examine: Int,
    val id: Int,
    val image: String,
    //商户简介
    val introduction: String,
    val province: String,
    //审核未通过原因
    val reason: String,
    val shopname: String,
    //状态 1开启0关闭
    val status: Int,
    val zcustomerid: Int,
    val zsysuserid: Int

)
