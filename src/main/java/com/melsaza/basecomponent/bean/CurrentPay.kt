/*
 * Immutable data-class value of eight fields; only fileurl may be null.
 */
package com.melsaza.basecomponent.bean

data class CurrentPay(
        val content: String,
        val creattime: Long,
        val fileurl:String?,
        val id: Int,
        val ispay:Int,
        val money: String,
        val type: Int,
        val zcaseid: Int
)
