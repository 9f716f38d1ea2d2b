/*
 * Holds one lawyer's profile as immutable values: name, address and city fields, phone, sex and
 * numeric status fields.
 */
package com.melsaza.lawyerclient.bean

/**
 * Unlike WithdrawalBean, this class is not Serializable; every field is non-null, and practiceyear
 * and num are Strings.
 */
data class ZlawyerLawyer(
    val address: String,
    val city: String,
    val citycity: String,
    val extremark: Int,
    val goodat: String,
    val id: Int,
    val lawyername: String,
    val lvsuo: String,
    val num: String,
    val phone: String,
    val practiceyear: String,
    val sex: String,
    val status: Int,
    val url: String
)
