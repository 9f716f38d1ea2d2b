package com.melsaza.lawyerclient.bean

/**
 * Equality covers every field, so a changed unread count gives an unequal instance.
 */
data class Lawyers(
    val LawyerHeadImage: String,//头像
    val LawyerName: String,//姓名
    val PoliticalOutlook: String,//政治面貌
    val PraiseRate: Int,//好评率
    val ServiceNum: String,//服务量
    val createtime: String,
    val hxuserid: String,//环信id
    val id: Int,
    val isOnLine: String,//是否在线
    val lawyerId: String,
    val noreadcount: Int//未读消息数
)
