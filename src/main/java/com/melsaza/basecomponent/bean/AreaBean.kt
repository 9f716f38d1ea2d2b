/*
 * Holds one area record, with a mutable isSelect selection flag.
 */
package com.melsaza.basecomponent.bean

data class AreaBean(
    var code: String = "",
    val id: Int = 0,
    val level: Int = 0,
    var name: String = "",
    val parentcode: String = "",
    var isSelect: Boolean = false
)
