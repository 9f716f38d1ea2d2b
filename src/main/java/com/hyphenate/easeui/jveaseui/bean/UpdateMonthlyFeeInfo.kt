package com.hyphenate.easeui.jveaseui.bean

/**
 * 更新月租
 */
data class UpdateMonthlyFeeInfo(
    val id: String = "",
    val monthlypackage: String = ""
)
