/*
 * Holds one titled row with a value, a hint and a display type, defaulting to the normal type.
 */
package com.melsaza.lawyerclient.bean

data class RegLawyer(
    var id: Int,
    var title: String,
    var data: String,
    var hint: String,
    var type: String = NORMAL
) {
    companion object {
        const val NORMAL = "normal"
        const val IMAGE = "image"
        const val EDIT = "edit"
        const val GET_VER = "获取验证码"
    }
}
