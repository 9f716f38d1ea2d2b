/*
 * Holds one record's analysis text, ids, flags, times and prices; prices are Int here, so
 * fractional amounts cannot be held, unlike DocConfirmBean.
 */
package com.melsaza.lawyerclient.bean

data class DocCompetionBean(
        val analysis: String,
        val confirmtime: Int,
        val createtime: Long,
        val estimateprice: Int,
        val groupid: String,
        val id: Int,
        val isconfirm: Int,
        val isread: Int,
        val lawyerid: Int,
        val paymentprice: Int,
        val paytime: Int,
        val serviceid: Int
)
