package com.hyphenate.easeui.jveaseui.bean

import android.text.TextUtils
import com.melsaza.basecomponent.store.UserInfoStore

/**
 * The lawyerhxid default is read from UserInfoStore at each construction, so it captures whatever
 * id is stored then.
 */
data class AddUserSearchBean(
    val lawyerid: String? = "",
    var serchtext: String? = "",//用户点击搜索框的点击时间格式：yyyymmddhhmmss+种类(相加后搜索用)
    var status: String? = "",//数量（相加后搜索用）
    val time: Int = 0,
    var hxuserid: String = "",//律师环信id
    val coursewareid: String = "",//来源
    // defaults to the current user's Huanxin id, or "" when none is stored
    val lawyerhxid: String = if(TextUtils.isEmpty(UserInfoStore.userHxId))"" else{UserInfoStore.userHxId!!},
)
