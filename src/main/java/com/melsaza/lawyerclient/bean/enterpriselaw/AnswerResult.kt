package com.melsaza.lawyerclient.bean.enterpriselaw

/**
 * 测评问题结果
 */
data class AnswerResult(
    val answer: String,
    val id: Int,
    val subjectid: String
)
