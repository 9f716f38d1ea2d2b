/*
 * Wraps a group company response: a data payload, message text and integer success code.
 */
package com.melsaza.basecomponent.bean

data class GroupCompanyInfo(
        val data: Datas,
        val msg: String,
        val success: Int
)
