/*
 * Carries search parameters in which groupid is the only required field; every other field falls
 * back to an empty string or null when it is not given.
 */
package com.melsaza.basecomponent.bean

data class SearchBean(
    val followerid: String = "",
    val groupid: String,
    val zcustomerid: String = "",
    var grouphxid: String = "",
    var followerhxid: String = "",
    var istype: String = "",
    var zcustomerhxid: String = "",
    // Only the group post search (getGroupPostAt) fills these.
    var iscollect: String? = null,
    var atme: String? = null,
    var hxid: String? = null
)
