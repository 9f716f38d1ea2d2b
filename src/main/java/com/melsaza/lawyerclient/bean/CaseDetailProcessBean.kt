/*
 * Holds one record linked by zcaseid, with content, remark and Long creation time.
 */
package com.melsaza.lawyerclient.bean

data class CaseDetailProcessBean(
    val content: String,
    val creattime: Long,
    val id: Int,
    val remark: String,
    val zcaseid: Int
)
