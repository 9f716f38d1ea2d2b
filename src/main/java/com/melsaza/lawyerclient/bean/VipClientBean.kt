/*
 * Links one customer to one lawyer; createtime and expire_time are Long numbers, not strings as in
 * TeleChat.
 */
package com.melsaza.lawyerclient.bean

data class VipClientBean(
    val createtime: Long,
    val customer_id: Int,
    val customer_phone: String,
    val expire_time: Long,
    val id: Int,
    val lawyer_id: Int,
    val lawyer_phone: String,
    val zcustomerimg: String,
    val zcustomername: String
)
