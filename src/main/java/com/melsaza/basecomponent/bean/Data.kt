package com.melsaza.basecomponent.bean

/**
 * 案件类型列表
 */
data class Data(
    val Id: Int,
    val calculation_rules: String,
    val case_type: String,
    val region: String,
    val section_max: Double,
    val section_max_count: String,
    val section_min: Double,
    val section_min_count: String,
    val section_type: String,
    val stage: String
)
