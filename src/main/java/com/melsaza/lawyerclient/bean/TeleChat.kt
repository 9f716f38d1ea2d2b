/*
 * Holds one chat record as immutable fields: integer ids and flags such as isover, phone numbers
 * and group details, with createtime and updatetime kept as strings rather than parsed dates.
 */
package com.melsaza.lawyerclient.bean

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
