/*
 * Holds one record linked by zcaseid, with content, file URL, money, and integer type and ispay
 * codes.
 */
package com.melsaza.lawyerclient.bean

data class CaseDetailPayBean(
    val content: String,
    val creattime: Long,
    val fileurl: String,
    val id: Int,
    val ispay: Int,
    val money: Int,
    val type: Int,
    val zcaseid: Int
)
