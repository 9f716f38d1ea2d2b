/*
 * Holds one record as nineteen read-only properties, with equality, hashing, toString, copy and
 * componentN generated from all of them.
 */
package com.melsaza.basecomponent.bean

/**
 * Every property is a non-null type with no default, so each constructor call must supply all
 * nineteen values.
 */
data class TeleChat(
    val bankuai: Int,
    val communityid: Int,
    val consultway: Int,
    val createtime: String,
    val customerid: Int,
    val customerphone: String,
    val evaluate: String,
    val groupid: String,
    val groupname: String,
    val id: Int,
    val isover: Int,
    val judicialBureauid: Int,
    val judicialOfficeid: Int,
    val kefuid: Int,
    val kefuphone: String,
    val lawyerid: Int,
    val lawyerphone: String,
    val servicerecordid: Int,
    val updatetime: String
)
