/*
 * Derives login state and user role from UserInfoStore. The user counts as logged in when a stored
 * info object exists for the class the professor check selects. The role comes from the part of
 * the user's hx id after index 11. checkLogin runs the callback only when logged in; otherwise it
 * shows a toast and opens the login screen.
 */
package com.melsaza.basecomponent.store

import android.text.TextUtils
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.common.JVProxyHelper
import com.melsaza.basecomponent.ext.showToast

fun isLogin() = UserInfoStore.getUserInfo(if (UserInfoStore.isProfessor()) ProfessorInfo::class.java else ClientUserInfo::class.java) != null

fun checkLogin(block: (() -> Unit)? = null) {
    // Type 0 is what gets passed to the login screen.
    checkLogin(0, block)
}

fun checkLogin(type: Int, block: (() -> Unit)? = null) {
    if (isLogin()) {
        block?.invoke()
    } else {
        LibraryComponent.getInstance().showToast(R.string.login_please)
        JVProxyHelper.startLoginActivity(type)
    }
}

const val LAWYER = 0

const val ADMIN = 2
const val EXPERT = 3

const val ADMINISTRATIVE_STAFF = 4

//当前是否为律师
fun asLawyer() = checkUserType() == LAWYER
//当前是否为专家
fun asExpert() = checkUserType() == EXPERT
//当前是否为行政人员
fun asAdministrativeStaff() = checkUserType() == ADMINISTRATIVE_STAFF

//-1为常规用户
fun checkUserType(): Int {
    //获取环信id第11位之后的字符串
    val type = TextUtils.substring(UserInfoStore.getUserHxId(), 11, UserInfoStore.getUserHxId().length)
    // Matches the whole remainder, so "ze" gives ADMIN while "zex" or "" give -1.
    return when (type) {
        "a" -> EXPERT //当前是专家
        "c" -> ADMINISTRATIVE_STAFF //当前是行政
        "x" -> LAWYER//当前是律师
        "ze" -> ADMIN  //当前是管理员
        else -> -1
    }
}
