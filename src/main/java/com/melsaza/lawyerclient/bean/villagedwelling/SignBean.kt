/*
 * Serializable data class grouping sign content, address, time, community name and image URL.
 */
package com.melsaza.lawyerclient.bean.villagedwelling

import java.io.Serializable

data class SignBean(
    val content: String,
    val address: String,
    val signtime: Long,
    val communityname: String,
    val imgurl: String
) : Serializable
