package com.melsaza.basecomponent.bean

/**
 * All twelve fields are non-null strings without defaults, so each must be supplied.
 */
data class LawyerCaseReportBean(
    val lawyerhxusrid: String,
    val zcustimerhxuserid: String,
    val groupid: String,
    val casetype: String,
    val reason: String,
    val advice: String,
    val wishtype: String,
    val province: String,
    val city: String,
    val area: String,
    val town: String,
    val country: String
)
