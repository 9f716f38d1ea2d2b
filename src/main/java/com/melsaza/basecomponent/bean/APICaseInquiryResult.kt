package com.melsaza.basecomponent.bean

/**
 * @Description: 获取案件询价结果 返回的对象
 */
data class APICaseInquiryResult(
    val case_type: String,
    val price: String,
    val region: String
)
