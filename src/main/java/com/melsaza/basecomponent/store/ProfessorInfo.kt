/*
 * Holds the profile record of a professional user, such as prices, location, certificate details,
 * counters and biography texts, in a Kotlin data class filled from JSON with Gson. The class is a
 * `UserInfo` subtype, so it can go wherever a generic user is expected. It also implements
 * `IReloginInfo`, whose one shown method takes a user and two views and shows that user's avatar
 * and name. The method reads only the object passed in, so it can render any `ProfessorInfo`, not
 * just the receiver.
 */
package com.melsaza.basecomponent.store

import com.google.gson.annotations.SerializedName
import android.widget.ImageView
import android.widget.TextView

import com.melsaza.basecomponent.bean.LawyerHonor
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.dialog.IReloginInfo

data class ProfessorInfo(
    var roletype: String?,
    var operateid: Int?,
    var consultnum: Int?,
    var videonum: Int?,
    var mtype: Int?,
    var isrecommend: Int?,
    var nomalnum: Int?,
    var alipayaccount: String?,
    var isapply: String?,
    var unit: String?,
    var position: String?,
    val iosversion: String?,//IOS新版本
    val department: String?,
    val alipayname: String?,
    var bgat: String?,
    var favourablenum: Int?,
    var wenshucomplete: Int?,
    var leftcomplete: Int?,
    var integral: Int?,
    var IsKeFu: Int?,
    var isstop: Int?,
    var IsNew: Int?,
    var casenum: Int?,
    var IsOurPlatform: Int?,
    var complaintnum: Int?,
    var sharenum: Int?,

    val ctime: Any?,//时间戳
    val goodheart: Any?,
    @SerializedName("Account") var account: String?,//账号
    var bankname: String?,//开户行
    val Address: String,// 地址
    val AllowJieDanTime: Any,// 接单时间
    val AreasOfExpertise: Any?,//专业领域
    @SerializedName("AudioConsultPrice") var audioConsultPrice: String?,//语音咨询价格
    val Balance: String,// 余额
    @SerializedName("City") var city: String,// 城市
    val ClientId: Any,// 推送
    val CreateTime: String,// 创建时间
    val DepartmentId: Any,
    val Device: String,
    @SerializedName("District") var district: String,// 区
    @SerializedName("Street") var street: String,// 街道
    @SerializedName("Community") var community: String,// 社区
    val Enable: String,// 是否启用
    @SerializedName("FontConsultPrice") var fontConsultPrice: String,// 图文咨询价格
    val FromPhone: String,// 是否手机创建
    @SerializedName("Gender") val gender: String,//性别
    @SerializedName("Goodat") var goodat: String,// 擅长
    @SerializedName("HeadImage") var headImage: String,//头像
    @SerializedName("Id") val id: String,// 标识
    @SerializedName("Introduction") var introduction: String?,// 介绍
    val IsFayuan: Any,// 是否法院
    val IsOnline: String,// 是否在线
    val IsRenShe: Any?,
    val IsService: String,// 是否开启服务
    @SerializedName("LawFirm") var lawFirm: String,// 律所
    val LawFirmId: String?,
    val LawFirmIntroduction: String,// 律所简介
    val LawyerCertificate: String,// 律师证路径
    val LawyerCertificateCheck: String,// 律师证审核 审核状态
    val LawyerCertificateNumber: String,// 律师证执照号码
    val MechanismId: String,// 机构标识
    @SerializedName("MonthlyPackage") var monthlyPackage: String,// 月套餐
    var cashout: Double,
    @SerializedName("Name") var name: String,//姓名
    @SerializedName("Password") val password: String,
    @SerializedName("Phone") val phone: String,//手机号
    @SerializedName("PoliticalOutlook") var politicalOutlook: String?,// 政治面貌
    @SerializedName("PracticeBeginTime") var practiceBeginTime: String,// 开始执业时间
    val PraiseRate: String,// 好评
    val ProfessionalYears: String,// 专业年限
    @SerializedName("Province") var province: String,//省
    val Recommend: Any,// 推荐
    @SerializedName("ServiceNum") val serviceNum: String,// 服务次数
    val Token: Any?,
    val Type: String,// 类型
    val UserName: String,//用户名
    @SerializedName("VideoConsultPrice") var videoConsultPrice: String,// 视频咨询价格
    val withdrawal: Double,// 可用余额
    val serverTime: Int,
    val goodEvaluate: Int,
    var isVip: Boolean,
    val zconsultCount: Int,
    val istype: Int,
    var iscommunity: Int,
    var iscorrect: Int,
    var reportShow: Boolean = false,
    var isanchor:Boolean,
    var tag:String?,//个人介绍
    var rlawyerrongyustring: String,//荣誉
    var classiccase: String,//经典案例
    var socialposition: String,//社会职务
    var workexperience: String,//工作经验
    var educationalbackground: String,//教育背景
    var writingpapers: String,//著作论文
    var rlawyerrongyus: List<LawyerHonor> = emptyList()
) : UserInfo(), IReloginInfo {

    // A null argument, or any `UserInfo` that is not a `ProfessorInfo`, matches no branch, so both
    // views keep whatever they already showed.
    override fun setUserInfo(userInfo: UserInfo?, tv: TextView, iv: ImageView) {
        when (userInfo) {
            is ProfessorInfo -> {
                val info = userInfo
                // The avatar URL comes from `headImage` and is passed through the project's
                // `loadImage` extension with a fresh options object configured inline.
                iv.loadImage(url = info.headImage, options = ImageOptions().apply {
                    circleCrop = true
                    // `crop` is copied from `circleCrop` after that flag is set to true, so both
                    // end up true. Swapping these two lines would copy the flag's earlier value
                    // instead.
                    crop = circleCrop
                })

                // The text view shows the display name (`Name` in JSON), not the login `UserName`.
                tv.text = info.name

            }

        }
    }
}
