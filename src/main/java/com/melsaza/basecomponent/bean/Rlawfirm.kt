/*
 * Immutable value record of text fields and an Int id.
 */
package com.melsaza.basecomponent.bean

/**
 * All parameters default to empty strings or 0, so Rlawfirm() needs no arguments.
 */
data class Rlawfirm(
        val address: String = "",
        val area: String = "",
        val callphone: String = "",
        val city: String = "",
        val createtime: String = "",
        val fuzeren: String = "",
        val headimage: String = "",
        val id: Int = 0,
        val introduction: String = "",
        val name: String = "",
        val province: String = ""
)
