package com.melsaza.basecomponent.bean

/**
 * Fields typed Any accept whatever value shape arrives, so check the type before reading them.
 * Prices, balance, praise rate and service count are strings and must be parsed before any
 * arithmetic. Flags mix types: isstop and iscorrect are Int, while enable and isonline are String,
 * so compare each against its own type. Being a data class, equals and hashCode cover every field.
 */
data class RecommendLawerHomeBean(
    val account: String,
    val address: String,
    val allowjiedantime: Any,//指定允许接谁的单
    val areasofexpertise: Any,//擅长领域
    val audioconsultprice: String,//声音通话价格
    val balance: String,//钱包余额
    val casenum: Int,//代理案件数
    val city: String,
    val clientid: Any,
    val complaintnum: Any,//被投诉
    val consultnum: Int,//累计咨询
    val createtime: String,//创建时间
    val ctime: String,
    val departmentid: Any,
    val device: String,
    val district: String,//区域
    val enable: String,//是否启用 1 不启用0
    val favourablenum: Any,
    val fontconsultprice: String,//文字通话价格
    val fromphone: String,
    val gender: String,//律师性别
    val goodat: String, //擅长领域
    val goodheart: Any,
    val headimage: String,//头像
    val hxuserid: String,//环信ID：IM环信ID
    val id: Int,
    val integral: Int,//积分
    val introduction: String,//基本介绍
    val iosversion: String,
    val iscommunity: Int,
    val iscorrect: Int,//是否认证 1是 0否
    val isfayuan: Any,
    val iskefu: Int,
    val isnew: Int,
    val isonline: String,
    val isourplatform: Int,//是否是本平台 1是 0否
    val isrecommend: Int,
    val isrenshe: Any,
    val isservice: Int,
    val isstop: Int,//1 停用 0启用
    val istype: Int, //1是 0否 认证律师
    val lawfirm: String, //律所
    val lawfirmid: Int, //律所
    val lawfirmintroduction: String,//律所介绍
    val lawyercertificate: String, //律师执业证
    val lawyercertificatecheck: String,//律师执业证认证
    val lawyercertificatenumber: String,//律师证编号
    val mechanismid: String,
    val monthlypackage: Double,
    val mtype: Int,
    val name: String,//网络昵称
    val password: String,
    val phone: String,
    val politicaloutlook: String, //政治面貌
    val practicebegintime: String, //执业时间
    val praiserate: String, //好评率
    val professionalyears: String, //专业年限
    val province: String,
    val recommend: Any,
    val serialnum: String,
    val servertime: Int,//服务时间
    val servicenum: String,//服务数量
    val sharenum: Any,
    val token: Any,
    val type: String, //律师分类标识
    val username: String, //个人昵称
    val videoconsultprice: String, //视频通话价格
    val videonum: Any,  //视频咨询
    val qualifications: String,//资质
    val withdrawal: Double //可提现
)
