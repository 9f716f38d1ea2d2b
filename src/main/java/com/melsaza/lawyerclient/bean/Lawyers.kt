/*
 * Holds one lawyer entry read from JSON by Gson, with per-lawyer status such as online state and
 * unread message count.
 */
package com.melsaza.lawyerclient.bean

import com.google.gson.annotations.SerializedName

data class Lawyers(
    @SerializedName("LawyerHeadImage") val lawyerHeadImage: String,//头像
    @SerializedName("LawyerName") val lawyerName: String,//姓名
    val PoliticalOutlook: String,//政治面貌
    @SerializedName("PraiseRate") val praiseRate: Int,//好评率
    @SerializedName("ServiceNum") val serviceNum: String,//服务量
    val createtime: String,
    val hxuserid: String,//环信id
    val id: Int,
    val isOnLine: String,//是否在线
    val lawyerId: String,
    val noreadcount: Int//未读消息数
)
