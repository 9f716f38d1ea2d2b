package com.melsaza.lawyerclient.bean

/**
 * Every field has a default, so it can be built empty; istype and kinds start at 0, and the val
 * fields are fixed once built.
 */
data class APISearchBean (
    var city:String?=null,//城市
    var customer_phone:String?=null,//咨询用户的手机号码
    var district:String?=null,//地区
    var goodAt:String?=null,//精通
    var lawFirm:String?=null,//律所
    var phone:String?=null,//手机号码
    var practiceBeginTime:String?=null,//从业时间
    var province:String?=null,//省
    var sex:String?=null,//性别
    var sort:String?=null,//排序方式
    var id:Int?=null,
    var istype:Int?=0,
    var hxuserid:String?=null,
    var name:String?=null,//登录名
    var searchtext:String?=null,//模糊搜索
    var years:String?=null,//执业年限
    var lawyerName:String?=null,
    val lawfirmName:String?=null,//律所
    val customerid:String?=null,
    val kinds:Int?=0,
    val proxyType:String?=null,//代理人(环信id)
    val caseTile:String?=null,//案由
    val partyName:String?=null//当事人

)
