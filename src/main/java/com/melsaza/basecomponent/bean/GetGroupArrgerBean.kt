/*
 * Holds one group member's profile; only admintype is var, so it can change in place.
 */
package com.melsaza.basecomponent.bean

data class GetGroupArrgerBean(
        val imgurl: String,
        var admintype: Int,
        val utype: Int,
        val nickname: String,
        val hxid: String,
        val id: Int,
        val sort: Int,
        val userid: Int
)
