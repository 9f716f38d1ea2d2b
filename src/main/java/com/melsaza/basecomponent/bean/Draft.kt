package com.melsaza.basecomponent.bean

/**
 * 描述：草稿箱
 */
data class Draft(
        var consultId: String,
        var content: String,
        var hasTips: Boolean)
