/*
 * Holds ten integer values, one per named activity, with no defaults, so every value must be
 * supplied at construction.
 */
package com.melsaza.lawyerclient.bean

data class EarnIntegralBean(
    val casepayment: Int,
    val dailylogin: Int,
    val deduction: Int,
    val exchange: Int,
    val freeconsultation: Int,
    val invitregislogin: Int,
    val legalcounsel: Int,
    val litigationpayment: Int,
    val paidconsultation: Int,
    val registrationlogin: Int
)
