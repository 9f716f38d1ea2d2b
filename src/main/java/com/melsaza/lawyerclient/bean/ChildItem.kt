/*
 * Holds twelve read-only values as one immutable record.
 */
package com.melsaza.lawyerclient.bean

/**
 * Data class, so equality, hashCode and copy cover every constructor property.
 */
data class ChildItem(
        val createtime: String,
        val ctime: Long,
        val customerid: Int,
        val day: Int,
        val des: String,
        val ext: String,
        val id: Int,
        val integraltype: Int,
        val month: Int,
        val num: Int,
        val shorttime: String,
        val year: Int
)
