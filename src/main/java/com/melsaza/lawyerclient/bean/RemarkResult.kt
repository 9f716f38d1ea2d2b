/*
 * Read-only record of five string fields, compared and printed by value as a data class.
 */
package com.melsaza.lawyerclient.bean

data class RemarkResult(
    val ah: String,
    val case_name: String,
    val cprq: String,
    val div_lable: String,
    val slfy_name: String
)
