/*
 * Holds one income record as an immutable value: most fields are non-null Any and accept a value
 * of any type, while a few have fixed String, Long, Int or Double types.
 */
package com.melsaza.lawyerclient.bean

/**
 * The generated equals and hashCode compare every property, the Any fields included.
 */
data class IncomeBean(
    val case_id: Any,
    val charge_num: Any,
    val consult_id: Any,
    val create_time: Long,
    val createtimebegin: Any,
    val createtimebeginlong: Any,
    val createtimeend: Any,
    val createtimeendlong: Any,
    val ctime: String,
    val customer_id: Any,
    val customername: String,
    val end_time: Any,
    val groupbuyid: Int,
    val headimage: String,
    val hxuserid: Any,
    val id: Any,
    val lawyer_id: Any,
    val lawyer_mobile: Any,
    val money: Any,
    val order_number: Any,
    val orderno: Any,
    val pay_type: Any,
    val recharge_type: Int,
    val remark: Any,
    val smoney: Double,
    val status: Int,
    val title: Any
)
