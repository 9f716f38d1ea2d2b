package com.melsaza.basecomponent.bean

/**
 * The case report a lawyer fills in (TenderViewModel.caseReport): every field starts empty and is
 * set field by field before the report is sent.
 */
data class LawyerCaseReportBean(
    var lawyerhxusrid: String? = "",
    var zcustimerhxuserid: String? = "",
    var groupid: String? = "",
    var casetype: String? = "",
    var reason: String? = "",
    var advice: String? = "",
    var wishtype: String? = "",
    var province: String? = "",
    var city: String? = "",
    var area: String? = "",
    var town: String? = "",
    var country: String? = ""
)
