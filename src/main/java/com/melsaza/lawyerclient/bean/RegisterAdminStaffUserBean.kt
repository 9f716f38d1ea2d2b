package com.melsaza.lawyerclient.bean

import java.io.Serializable

/**
 * Every field defaults to an empty string, so an empty bean can be built and filled field by
 * field; Serializable lets it be passed as one object.
 */
data class RegisterAdminStaffUserBean(
    var District: String = "",
    //性别
    var Gender: String = "",
    //擅长领域
    var Goodat: String = "",
    //头像
    var HeadImage: String = "",
    //个人简介
    var Introduction: String = "",
    var LawyerCertificate:String="",//执业证书
    var LawyerCertificateCheck:String="",
    var Name: String = "",
    //密码
    var Password: String = "",
    //联系方式
    var Phone: String = "",
    //政治面貌
    var PoliticalOutlook: String = "",
    //省份
    var Province: String = "",
    //城市
    var city: String = "",
    //验证码
    var code: String = "",
    //角色类型
    var roletype:String="",
    var unit: String = "",
    //部门
    var department: String = "",
    //职务
    var position: String = "",
    var UserName: String = "",
) : Serializable
