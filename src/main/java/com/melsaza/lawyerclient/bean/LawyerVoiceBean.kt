/*
 * Holds one voice-file record as an immutable data class, combining file details, group and lawyer
 * fields, and creation-time values, with no behavior of its own.
 */
package com.melsaza.lawyerclient.bean

/**
 * As a data class, equals, hashCode, toString and copy use all sixteen constructor properties, so
 * two records sharing an id but differing in any other field are unequal.
 */
data class LawyerVoiceBean(val createtime: Long,
                           val createtimeformate: String,
                           val dutyday: String,
                           val ext: String,
                           val filename: String,
                           val filesize: String,
                           val filetype: Int,
                           val fileurl: String,
                           val groupid: Int,
                           val groupname: String,
                           val headimage: String,
                           val id: Int,
                           val isdel: Int,
                           val lawyerhxid: String,
                           val lawyername: String,
                           val plate: Int)
