package com.melsaza.basecomponent.bean

/**
 * All fields are non-null and required; only specialfile and spacemethod are var, so they alone
 * can change after the bean is built.
 */
data class SubmitClaimSpaceBean(
    val applyamount: String,//	申请认领的空间数量
    val applyid: String,//	词条申请id
    val applyname: String,//	姓名
    val applystatus: Int,//	状态
    val applytype: Int,//	词条申请来源
    val appphone: String,//	手机号码
    val city: String,//	市
    val citycountry: String,//	常驻城市国别
    val citytown: String,//	常驻城市
    val identityfile: String,//		个人认证文件
    val identitytype: String,//	 认证主体
    val invitcode: String,//	申请的邀请码
    val invittype: Int,//	邀请方式
    val province: String,//	省
    val sfzfm: String,//	身份证反面
    val sfzzm: String,//	身份证正面
    val town: String,//	常驻县镇
    val usertype: String,//	用户身份
    val agreefile: String,//入驻协议
    var specialfile: String,//业务资质
    var spacemethod: Int,//入驻方式
)
