/*
 * Holds one case record as an immutable data class whose generated equality, hashing, copy and
 * toString cover every constructor property; it has no behaviour of its own.
 */
package com.melsaza.lawyerclient.bean

/**
 * Every property but create_name is non-null, so construction needs all other values; the
 * Any-typed properties accept any non-null value, and money, ptmoney and shuimoney are held as
 * strings.
 */
data class MyCaseListBean (
    val casestatus : String,
    val casetype : String,
    val complaint : Any,
    val create_id : Int,
    val create_name : String?,
    val creattime : String,
    val datatime : String,
    val deposit : Int,
    val deposit_status : Int,
    val evaluate : Int,
    val group_id : String,
    val hetong : String,
    val id : Int,
    val ids : Int,
    val lawerid : Int,
    val lawermobile : Any,
    val lvsuo : String,
    val money : String,
    val ptmoney : String,
    val service_status : Int,
    val shuimoney : String,
    val status : Int,
    val weituocontent : String,
    val weituoren : String,
    val zcustomerid : Int,
    val zheadimage : String,
    val zstatus : Any,
    val isevaluate : Int
)
