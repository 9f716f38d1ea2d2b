package com.hyphenate.easeui.model

/**
 * 查询条件传输实体类
 */
data class APISearchBean(
    var city: String? = null,
    var customer_phone: String? = null,
    var district: String? = null,
    var goodAt: String? = null,
    var lawFirm: String? = null,
    var phone: String? = null,
    var practiceBeginTime: String? = null,
    var province: String? = null,
    var sex: String? = null,
    var sort: String? = null,
    var id: Int? = null,
    /*********************调解小马车*********************/
    //是否是电子卷宗   1:非电子卷宗 2：电子卷宗
    var istype: Int? = 0,
    /*********************群发消息*********************/
    //环信id
    var hxuserid: String? = null,
    //公证员名字
    var name: String? = null,
    //查询条件
    var searchtext: String? = null,
    //执业年限
    var years: String? = null,
    //律师姓名
    var lawyername: String? = null,
    //律所名称
    val lawfirmname: String? = null,
    //客户Id
    val customerid: String? = null,
    //判断是群发/单发  0：群发 1：单发
    val kinds: Int? = 0,
    //搜索类型
    var type: Int? = null,
)
