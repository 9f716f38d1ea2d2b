/*
 * Holds nullable filter fields for a search request; the first twelve must be passed, while the
 * last four have defaults.
 */
package com.hyphenate.easeui.jveaseui.bean

data class APISearchBean(
        var city: String?,
        var customer_phone: String?,
        var district: String?,
        var goodAt: String?,
        var lawFirm: String?,
        var phone: String?,
        var practiceBeginTime: String?,
        var province: String?,
        var sex: String?,
        var sort: String?,
        var id: Int?,
        var groupid: String?,
    val hxuserid:String?="",
    val visiblerange:Int?=0,
    val customer: String? = null,
    val type: Int? = null


)
