/*
 * Immutable value record of seventeen fields; equality and hashCode compare all seventeen.
 */
package com.melsaza.lawyerclient.bean

/**
 * Five fields are typed Any, so callers must check or cast them before use.
 */
data class LawerBean(
    val createTime: Long,
    val endTime: Long,
    val headimage: Any,
    val id: Int,
    val ids: Int,
    val isover: Int,
    val isrefund: Int,
    val num: Int,
    val question: String,
    val questiontype: String,
    val status: Any,
    val type: Int,
    val zconsultypeid: Int,
    val zcustomerid: Int,
    val zcustomermobile: Any,
    val zcustomername: Any,
    val zenquiryid: Any
)
