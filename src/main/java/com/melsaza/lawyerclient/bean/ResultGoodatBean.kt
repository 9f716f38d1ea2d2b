/*
 * Read-only record pairing a numeric id with code, parentcode, typename and describe strings.
 */
package com.melsaza.lawyerclient.bean

data class ResultGoodatBean(
    val code: String,
    val describe: String,
    val id: Int,
    val parentcode: String,
    val typename: String
)
