/*
 * Immutable data class holding a lawyer's feedback fields, all required and non-null.
 */
package com.melsaza.lawyerclient.bean.feedback

data class LawyerFeedback(
    val itype: Int,
    val lawyerid: String,
    val lawyerimg: String,
    val lawyermobile: String,
    val lawyername: String,
    val zhxlawyer: String,
    val remark: String,
)
