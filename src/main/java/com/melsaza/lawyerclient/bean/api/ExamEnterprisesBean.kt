package com.melsaza.lawyerclient.bean.api

/**
 * @Package: com.melsaza.lawyerclient.bean.api
 * @ClassName: ExamEnterprisesBean
 */
data class ExamEnterprisesBean(var customerid: String,var testid: String)
