/*
 * Carries one group post's fields as an immutable data record whose generated equals compares all
 * twenty properties.
 */
package com.melsaza.basecomponent.bean

/**
 * Every property is a non-null val, so each of the twenty values must be supplied when the object
 * is constructed.
 */
data class GroupPostBean
(
    val PAGE_ROW_NUMBER: Int,
    val circletag: String,
    val comms: Int,
    val consultid: String,
    val content: String,
    val createtime: String,
    val grouphxid: String,
    val groupid: String,
    val hxid: String,
    val id: Int,
    val image: String,
    val imgurl: String,
    val isLike: Int,
    val isdel: Int,
    val istype: Int,
    val likes: Int,
    val nickname: String,
    val zcustomerid: Int,
    val videoimage: String,
    val grouppostatstr: String
)
