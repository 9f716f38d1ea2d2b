/*
 * Immutable holder of eleven fields; as a data class, two instances whose field values are all
 * equal compare equal.
 */
package com.melsaza.basecomponent.bean

data class CaseDetailViewpagerBean(
        val content: String,
        val creattime: Long,
        val fileurl: String,
        val id: Int,
        val ispay: Int,
        val money: Double,
        val type: Int,
        val userfeedback: String,
        val remark: String,
        val zcaseid: Int,
        val fileimg: String
)
