/*
 * Holds one immutable record made of string fields, two Int identifiers, a Double withdrawal
 * amount and three untyped values; being a data class, it gets value-based equals, hashCode,
 * toString, copy and componentN functions.
 */
package com.melsaza.basecomponent.bean

/**
 * Every property is a non-null val, so each constructor argument must be non-null. The three Any
 * properties accept values of any type. Prices, counts and the balance are Strings, so arithmetic
 * on them needs parsing first.
 */
data class Lawyers(
        val address: String,
        val audioConsultPrice: String,
        val balance: String,
        val city: String,
        val createtime: String,
        val device: String,
        val district: String,
        val enables: Any,
        val favourablenum: String,
        val fontConsultPrice: String,
        val goodat: String,
        val headimage: String,
        val hxuserid: String,
        val id: Int,
        val introduction: String,
        val isonline: String,
        val lawFirmId: Int,
        val lawfirm: String,
        val lawyercertificate: String,
        val lawyercertificatecheck: String,
        val name: String,
        val phone: String,
        val politicalOutlook: String,
        val practiceBeginTime: String,
        val province: String,
        val serviceNum: String,
        val videoConsultPrice: String,
        val withdrawal: Double,
        val yyyymmm: Any,
        val zichan: Any,
        val ismain: String
)
