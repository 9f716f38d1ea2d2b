/*
 * Immutable record of one entry with creation and update times, action, name, role type, remark
 * and numeric ids; it is Serializable, so it can be passed in an Intent or Bundle.
 */
package com.melsaza.basecomponent.bean

import java.io.Serializable

data class RmtjJljlListBean2(
    val createTime: String,
    val action: String,
    val name: String,
    val roleType: String,
    val remark: String,
    val updateTime: String,
    val ajId: Int,
    val status: Int,
    val id: Int
) : Serializable
