/*
 * Carries a file entry's name, size, type, URL and lawyer fields as an immutable data record.
 */
package com.melsaza.basecomponent.bean

/**
 * filesize is a String while filetype is an Int, so a numeric size must be parsed before
 * arithmetic.
 */
data class GroupVoiceBean
(
    val filename : String,
    val filesize : String,
    val filetype : Int,
    val fileurl : String,
    val groupbuyid : Int ,
    val headimage : String,
    val id : Int,
    val lawyerhxid : String,
    val lawyerid : Int,
    val lawyername : String
)
