/*
 * Carries one booking record's fields; servicetype is the only var, so it is the only field that
 * can change after construction.
 */
package com.melsaza.basecomponent.bean

/**
 * No parameter has a default, so every field, including the Any-typed ones, must be supplied at
 * construction.
 */
data class BookDetailBean (
    val analysis: String,
    val area: String,
    val city: String,
    val confirmtime: Long,
    val createtime: Long,
    val customerid: Int,
    val deliverydate: Long,
    val describe: String,
    val documentstatus: Int,
    val documenttype: String,
    val estimateprice: Double,
    val groupid: Any,
    val headimage: Any,
    val id: Int,
    val isconfirm: String,
    val lawyerCount: Any,
    val lawyerStatus: Any,
    val nickname: Any,
    val paymentprice: Double,
    val paytime: Long,
    val pic: String,
    val province: String,
    val psychologicalprice: Double,
    var servicetype: Int,
    val lawyername: String,
    val caseid: Int,
    val lawyerHxId: String
)
