/*
 * Holds one withdrawal request as immutable values: the amounts, bank details, lawyer identifiers
 * and review fields.
 */
package com.melsaza.lawyerclient.bean

import java.io.Serializable

/**
 * Serializable allows Java object serialization; createtime is a Long, but reviewertime is a
 * String.
 */
data class WithdrawalBean(
    val applynum: Double,
    val balance: Double,
    val bankaccount: String,
    val bankname: String,
    val createtime: Long,
    val id: Int,
    val lawyer_id: Int,
    val lawyerhxid: String,
    val notes: String,
    val realname: String,
    val reason: String,
    val reviewertime: String,
    val state: Int
) : Serializable
