/*
 * Holds one record's fields as a plain value object, with no behaviour beyond what the data class
 * and Serializable provide.
 */
package com.melsaza.lawyerclient.bean

import java.io.Serializable

/**
 * Every field is a non-null constructor property, so the generated equals, hashCode, copy and
 * toString cover all of them. The var fields, such as status and endTime, can change after
 * creation, which changes equality and hash results.
 */
data class IndexHalBean(
    val createTime: Long,
    val createtime: Long,
    val deliverydate: Long,
    var endTime: Long,
    val headimage: String,
    val id: String,
    val ids: String,
    val isover: String,
    val isrefund: String,
    val num: String,
    val question: String,
    val questiontype: String,
    var documenttype: String,
    var status: String,
    var lawyerStatus: Int,
    val type: String,
    val zconsultypeid: String,
    val address: String,
    val zcustomerid: String,
    val zcustomermobile: String,
    val zcustomername: String,
    val lawyerCount: Int,
    val nickname: String,
    val groupid: String,
    val province: String,
    val describe: String,
    val analysis: String,
    val servicetype: Int,
    val psychologicalprice: Double,
    var pic: String,
    var estimateprice: Double,
    var devicecode: String,
    var roomid: String, var roomtype: String
) :
    Serializable
