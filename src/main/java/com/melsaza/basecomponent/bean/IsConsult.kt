/*
 * Pairs a record id with a flag telling whether that record exists.
 */
package com.melsaza.basecomponent.bean

data class IsConsult(
    val id: Int,
    val isconsult: Int    // 是否有记录，0-不存在，1-存在
)
