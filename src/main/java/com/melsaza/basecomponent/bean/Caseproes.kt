/*
 * Immutable record; fileimg is typed Any, so it holds any non-null value.
 */
package com.melsaza.basecomponent.bean

data class Caseproes(
    val content: String,
    val creattime: Long,
    val fileimg: Any,
    val id: Int,
    val isdo: String,
    val remark: String,
    val zcaseid: Int
)
