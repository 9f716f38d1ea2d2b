/*
 * Immutable data holder for one service record; servicelist and servicetime are typed Any rather
 * than String.
 */
package com.melsaza.lawyerclient.bean.enterpriselaw

data class ServiceRecordBean(
    val createtime: String,
    val feedbackid: Int,
    val id: Int,
    val serviceid: Int,
    val servicelist: Any,
    val servicetime: Any,
    val tcontent: String,
    val userid: Int
)
