package com.melsaza.basecomponent.bean

//成员列表
data class MemberGroupBean(
    val ctime: Long,
    val customerHxId: String,
    val customerName: String,
    val groupbuyid: Int,
    val headImage: String,
    val id: Int,
    val mainid: String,
    val memberdn: String,
    val orderno: String,
    val paytype: Int,
    val state: Int,
    val zcustomerid: Int,
    val group_id: String
)
