/*
 * Immutable record of an id, a name, an enable flag and a creation time in both text and numeric
 * form.
 */
package com.melsaza.basecomponent.bean

data class LiveType(
    val createtime: String,
    val ctime: Long,
    val id: Int,
    val isenable: Int,
    val name: String
)
