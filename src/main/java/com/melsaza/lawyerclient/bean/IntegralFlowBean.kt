/*
 * Immutable value record of one entry's twelve fields, with data-class equality, hashing, copy and
 * toString.
 */
package com.melsaza.lawyerclient.bean

data class IntegralFlowBean(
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
    val year: Int)
