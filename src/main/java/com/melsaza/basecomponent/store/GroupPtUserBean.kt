package com.melsaza.basecomponent.store

import java.io.Serializable

/**
 * 群组中确定想要发送消息的普通用户信息
 */
data class GroupPtUserBean(
    val data: List<Data>,
    val msg: String,
    val success: Int
) : Serializable
