/*
 * Holds the same fields as DocCompetionBean, but both prices are Double and confirmtime is Long,
 * while paytime stays Int.
 */
package com.melsaza.lawyerclient.bean

data class DocConfirmBean(
        val analysis: String,
        val confirmtime: Long,
        val createtime: Long,
        val estimateprice: Double,
        val groupid: String,
        val id: Int,
        val isconfirm: Int,
        val isread: Int,
        val lawyerid: Int,
        val paymentprice: Double,
        val paytime: Int,
        val serviceid: Int
)
