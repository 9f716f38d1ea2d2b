/*
 * Immutable data class of eleven non-null fields, with money and ids held as strings except
 * consult_id, which is an Int.
 */
package com.melsaza.basecomponent.bean

data class AddCaseDepositBean(
    val case_file_id: String,
    val consult_id: Int,
    val customer_id: String,
    val lawyer_id: String,
    val money: String,
    val order_number: String,
    val pay_type: String,
    val recharge_type: String,
    val remark: String,
    val title: String,
    val group_id: String,
)
