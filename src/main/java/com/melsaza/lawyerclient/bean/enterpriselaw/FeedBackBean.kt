/*
 * Immutable data holder for one feedback record; its times are strings except feedbacktime and
 * usertijiantime, which are typed Any and take any non-null value.
 */
package com.melsaza.lawyerclient.bean.enterpriselaw

data class FeedBackBean(
    val cgserviceid: String,
    val createtime: String,
    val feedback: String,
    val feedbacktime: Any,
    val id: Int,
    val question: String,
    val servicetime: String,
    val status: String,
    val suggestion: String,
    val tcontent: String,
    val userid: String,
    val usertijiantime: Any,
    val usertype: String
)
