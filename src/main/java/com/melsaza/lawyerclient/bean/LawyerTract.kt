/*
 * Immutable data-class record of four fields, all non-null.
 */
package com.melsaza.lawyerclient.bean

data class LawyerTract(
    val ctime: Long,
    val hxuserid: String,
    val id: Int,
    val title: String
)
