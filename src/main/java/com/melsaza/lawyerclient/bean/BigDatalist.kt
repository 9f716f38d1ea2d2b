/*
 * Holds five non-null text fields that describe one listed case.
 */
package com.melsaza.lawyerclient.bean

data class BigDatalist(
    val ah: String,
    val case_name: String,
    val cprq: String,
    val div_lable: String,
    val slfy_name: String
)
