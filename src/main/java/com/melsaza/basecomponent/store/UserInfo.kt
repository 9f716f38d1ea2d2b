/*
 * Open base for user info types, holding shared default-valued fields.
 */
package com.melsaza.basecomponent.store

open class UserInfo {
    var serialnum = ""
    var dotNum: List<Int>? = null
    val hxuserid = ""
}
