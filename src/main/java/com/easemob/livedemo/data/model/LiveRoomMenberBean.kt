/*
 * Plain data holder for one live room member with a count.
 */
package com.easemob.livedemo.data.model

data class LiveRoomMenberBean(
    val hxuserid: String,
    val img: String,
    val name: String,
    val totalCount: Int
)
