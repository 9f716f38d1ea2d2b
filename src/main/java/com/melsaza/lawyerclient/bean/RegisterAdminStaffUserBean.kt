/*
 * Carries the registration fields for an admin or staff user, serialized to JSON with Gson and
 * also Java-serializable; every field defaults to an empty string.
 */
package com.melsaza.lawyerclient.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Fields with a SerializedName annotation map to capitalized JSON keys. City, code, roletype,
 * unit, department and position carry no annotation, so Gson uses their property names as keys
 * unless its instance sets a naming policy.
 */
data class RegisterAdminStaffUserBean(
    @SerializedName("District") var district: String = "",
    //性别
    @SerializedName("Gender") var gender: String = "",
    //擅长领域
    @SerializedName("Goodat") var goodat: String = "",
    //头像
    @SerializedName("HeadImage") var headImage: String = "",
    //个人简介
    @SerializedName("Introduction") var introduction: String = "",
    @SerializedName("LawyerCertificate") var lawyerCertificate:String="",//执业证书
    @SerializedName("LawyerCertificateCheck") var lawyerCertificateCheck:String="",
    @SerializedName("Name") var name: String = "",
    //密码
    @SerializedName("Password") var password: String = "",
    //联系方式
    @SerializedName("Phone") var phone: String = "",
    //政治面貌
    @SerializedName("PoliticalOutlook") var politicalOutlook: String = "",
    //省份
    @SerializedName("Province") var province: String = "",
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
    @SerializedName("UserName") var userName: String = "",
) : Serializable
