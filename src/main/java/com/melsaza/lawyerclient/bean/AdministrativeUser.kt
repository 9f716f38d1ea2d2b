package com.melsaza.lawyerclient.bean

import java.io.Serializable

/**
 * 政府职员
 */
data class AdministrativeUser(
    // 头像链接
    var headimage: String = "",
    // 名称
    var name: String = "",
    // 单位
    var unit: String = "",
    // 部门
    var department: String = "",
    // 职位
    var position: String = "",
    // 角色类型
    var roletype: String = "",
    // 性别
    var sex: String = "",

    // 政治面貌
    var politicaloutlook: String = "",

    // 省
    var province: String = "",

    // 市
    var city: String = "",

    // 区/县
    var district: String = "",

    // 电话
    var phone: String = "",

    // 密码
    var password: String = "",

    // 擅长
    var goodat: String = "",

    // 个人简介
    var introduction: String = "",

    // 用户名
    var username: String = "",

    // 验证码
    var code: String = ""

) : Serializable
