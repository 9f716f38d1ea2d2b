/*
 * Holds search fields for a request, each defaulting to an empty string or zero; @Keep keeps
 * shrinkers from removing or renaming it.
 */
package com.melsaza.lawyerclient.bean

import android.text.TextUtils
import androidx.annotation.Keep
import com.melsaza.basecomponent.store.UserInfoStore

/**
 * lawyerhxid defaults to UserInfoStore.userHxId, read at construction, or to empty when that is
 * null or empty.
 */
@Keep
data class SearchBean(
    val lawyerid: String? = "",
    var serchtext: String? = "",
    var status: String? = "",
    val time:Int = 0,
    var hxuserid: String = "",
    val coursewareid: String = "",
    val lawyerhxid: String = if (TextUtils.isEmpty(UserInfoStore.userHxId)) "" else UserInfoStore.userHxId!!
)
