/*
 * Holds one immutable record; all five fields are required and non-null.
 */
package com.hyphenate.easeui.jveaseui.bean

data class AddLawyerGoodatBean(
    val code: String,
    val describe: String,
    val id: Int,
    val parentcode: String,
    val typename: String
)
