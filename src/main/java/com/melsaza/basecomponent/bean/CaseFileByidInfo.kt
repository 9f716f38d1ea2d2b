/*
 * Immutable value holder for a case file record; paytime is typed Any, so it accepts any non-null
 * value.
 */
package com.melsaza.basecomponent.bean

data class CaseFileByidInfo(
    val content: String,
    val creattime: Long,
    val fileurl: String,
    val id: Int,
    val ispay: Int,
    val money: Double,
    val paytime: Any,
    val sort: Int,
    val type: Int,
    val zcaseid: Int
)
