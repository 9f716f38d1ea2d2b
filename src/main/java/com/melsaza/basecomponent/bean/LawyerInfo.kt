/*
 * Holds one lawyer's profile as a data class of mostly text fields, with a few Int counters and
 * one Boolean flag. Every constructor parameter has a default, so an instance can be built with no
 * arguments. Several values appear under two spellings, such as lawFirm and lawfirm, createTime
 * and createtime, or servertime and serverTime. Nothing in the class keeps each pair in sync, so
 * callers must read and write the spelling they rely on.
 */
package com.melsaza.basecomponent.bean

/**
 * The generated equals, hashCode and copy use every constructor property, including the var ones.
 * Changing a var field therefore changes hashCode, so an instance should not be changed while it
 * sits in a hash-based set or map key.
 */
data class LawyerInfo(
    val account: String = "",          // 账号
    var address: String = "",          // 详细地址
    val allowjiedantime: String?=null,     // 允许接单时间
    val areasOfExpertise: String?=null,    // 专长领域
    var audioconsultprice: String?=null,   // 语音价格
    val balance: String = "",          // 余额
    val city: String = "",             // 城市
    val clientId: String?=null,            // 客户端 ID
    val createTime: String = "",       // 创建时间
    val departmentId: String?=null,        // 部门 ID
    val device: String = "",           // 设备
    val district: String = "",         // 区域
    val enable: String = "",           // 是否启用
    var fontconsultprice: String = "",
    val fromPhone: String = "",        // 来电号码
    var gender: String = "",           // 性别
    var goodat: String = "",           // 擅长
    var headimage: String = "",           // 头像
    val id: String = "",               // ID
    val lawfirm: String = "",          // 律师事务所
    var introduction: String = "",     // 介绍
    val isFayuan: String?=null,           // 是否是法院
    val isOnline: String = "",         // 是否在线
    val isRenShe: String?=null,           // 是否是人社
    val isService: String = "",        // 是否开启服务
    val lawFirm: String = "",          // 律师事务所
    val lawFirmId: String?=null,          // 律师事务所 ID
    val lawFirmIntroduction: String = "", // 律师事务所介绍
    val lawyerCertificate: String = "", // 律师证路径
    val lawyerCertificateCheck: String = "", // 律师证审核结果
    val lawyerCertificateNumber: String = "", // 执业证号
    val mechanismId: String = "",      // 机构 ID
    val rlawyerrongyustring: String = "",
    val monthlypackage: String= "",     //包月价格
    var name: String = "",             // 姓名
    val password: String = "",         // 密码
    val phone: String = "",            // 手机号
    var politicalOutlook: String = "", // 政治面貌
    val practiceBeginTime: String = "",// 执业开始时间
    var practicebegintime: String = "",
    val praiseRate: String = "",       // 好评率
    var professionalyears: String = "",          // 执业年限
    val province: String = "",         // 省份
    val recommend: String?=null,           // 推荐
    var servicenum: String = "",
    val token: String?=null,               // 令牌
    val type: String = "",             // 类型
    val userName: String = "",         // 用户名
    var videoconsultprice: String = "",         // 视频价格
    val withdrawal: String = "",       // 提现
    var serverTime: Int = 0,               //当前时间戳
    var goodevaluate: Int = 0,                 //好评率
    var isVip: Boolean = false,
    var zconsultCount: Int = 0,
    var isGoodLawyer: Int = 0,
    var casenum: Int = 0,
    var consultnum: Int = 0,
    var qualifications: String?=null,
    val assets:String?=null,
    val bankcard:String?=null,
    val createtime:String="",
    var favourablenum: Int = 0,
    val iosversion: String="",
    val isonline: String="",
    val politicaloutlook: String="",
    var serialnum: String="",
    val servertime: Int=0,
    val sex: Int=0,
    val username: String="",
    val hxuserid: String="",
    val isstop: Int=0,
) {
    // Kotlin already compiles the isGoodLawyer property's getter to a JVM method named
    // isGoodLawyer(), so this function is renamed on the JVM to avoid a signature clash. It
    // returns the raw Int, which is 0 by default, not a Boolean.
    @JvmName("isGoodLawyerCall") fun isGoodLawyer() = isGoodLawyer
}
