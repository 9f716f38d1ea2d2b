/*
 * Carries one group member's fields as a plain data record.
 */
package com.melsaza.basecomponent.bean

/**
 * id is a var but still part of the generated equals and hashCode, so changing it alters the
 * object's key in hash-based collections.
 */
data class GroupMemberBean
(
    val groupid : String,
    val headimage : String,
    val hxid : String,
    var id : Int,
    val istype : Int,
    val kefuid : Int,
    val lawyerid : Int,
    val name : String,
    val sort : Int,
    val zcustomerid : Int

)
