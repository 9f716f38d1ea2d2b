/*
 * Same fields as CaseFileByidInfo except paytime; data-class equality compares all of them.
 */
package com.melsaza.basecomponent.bean

data class Casefile(
    val content: String,
    val creattime: Long,
    val fileurl: String,
    val id: Int,
    val ispay: Int,
    val money: Double,
    val sort: Int,
    val type: Int,
    val zcaseid: Int
)
