/*
 * Holds a client user's profile, account, matching and relogin fields in one data class that
 * extends UserInfo and implements IReloginInfo, and shows a given user's avatar and nickname in
 * supplied views.
 */
package com.melsaza.basecomponent.store

import android.widget.ImageView
import android.widget.TextView
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.dialog.IReloginInfo

/**
 * 客户用户信息
 */
data class ClientUserInfo(
        var area: String,
        var city: String,
        val clevel: Int, //级别
        var companyname: String,
        val hgytag: Int,
        val ctime: Long, //注册时间时间戳
        var headimage: String, //头像
        val idcode: String, //实名认证身份证号码
        var invitationcode: String,
        val isstop: Int,
        val itype: Int,
        var utype: Int,
        val job: String,
        val money: Int,
        val isnew: Int,
        var nickname: String,
        val password: String,
        var province: String,
        var citytown: String,
        var citycountry: String,
        var sex: String,
        val id: String,
        val username: String,    //登陆账号
        var isLogin: Boolean = false,

        var matchTime: Long,
        var matchLawyer: Int,
        val devicecode: String,
        val rcustomerid: String,
        val rusername: String,    // 账户手机
        val rpassword: String,    // 账户密码
        val rcustomerhxuserid: String,    // 环信账号 ID
        val rcompanyname: String,    // 姓名
        //绑定支付宝账号和名称
        var alipayaccount: String?,
        var alipayname: String?,

        var lastAccount: String?,
        var lastPassword: String?,
        var actname: String?
) : UserInfo(), IReloginInfo {

    /**
     * Reads from the userInfo argument rather than this instance, so one object can display any
     * ClientUserInfo passed to it.
     */
    override fun setUserInfo(userInfo: UserInfo?, tv: TextView, iv: ImageView) {
        // Null or any other UserInfo subtype falls through, leaving both views untouched.
        if (userInfo is ClientUserInfo) {
            // Inside apply, bare names such as headimage resolve to the argument's fields.
            userInfo.apply {
                // the first two parameters of loadImage keep their defaults
                iv.loadImage(url = headimage, options = ImageOptions().apply {
                    circleCrop = true
                    // crop copies circleCrop after it is set, so both end up true.
                    crop = circleCrop
                })
                // The nickname is written as-is, including an empty string.
                tv.text = userInfo.nickname
            }
        }
    }
}
