/*
 * Immutable record of one group member's details, built from constructor values and never changed
 * afterwards.
 */
package com.melsaza.lawyerclient.bean

/**
 * Being a plain class, not a data class, instances compare equal only by identity and get no
 * generated copy or toString; lawyerid accepts any non-null value.
 */
class SpellGroupUserBean (val groupid: String, val headimage: String, val hxid: String, val id: Int,
                          val isExistConsult: Int, val istype: Int, val kefuid: Int, val lawyerid: Any,
                          val name: String, val sort: Int, val zcustomerid: Int, val group_id: String,
                          val lawermobile: String, val customerMobile: String, val companyname: String, val actname: String, val duty: String)
