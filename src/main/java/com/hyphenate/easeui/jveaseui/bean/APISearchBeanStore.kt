package com.hyphenate.easeui.jveaseui.bean

/**
 * All fields default to null except istype and kinds (0); goodAt, lawFirm, province and name each
 * carry two meanings, so read them by context.
 */
data class APISearchBeanStore(
    var city: String? = null,//市
    var customer_phone: String? = null,//车源客户电话
    var district:String? = null,//区县
    var goodAt:String? = null,//律师擅长、力度类型
    var lawFirm:String? = null,//所属律所、力度类型Code
    var phone:String? = null,//联系电话
    var practiceBeginTime:String? = null,//执业开始时间
    var province:String? = null,//省Code、账号
    var sex:String? = null,//律师性别 0男1女
    var sort:String? = null,//排序（0001-0010）
    var id:Int? = null,
    var istype:Int? = 0,
    var hxuserid:String? = null,//律师环信id
    var name:String? = null,//律师姓名、验证码
    var searchtext:String? = null,//快速搜索
    var years:String? = null,
    var lawyername:String? = null,//律师名称（用于标识推荐律师与指定律师）
    val lawfirmname:String? = null,//律所名称
    val customerid:String? = null,
    val kinds: Int? = 0
)
