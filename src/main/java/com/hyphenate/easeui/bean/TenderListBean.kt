/*
 * Data class holding one tender record: place, customer, lawyer, support-staff and price fields.
 * The nullable string fields default to empty strings. The numeric fields, including the two Long
 * times, have no default, so every caller must pass them. Equality, hashing and copy cover all the
 * constructor fields.
 */
package com.hyphenate.easeui.bean

/**
 * Every numeric field and area are read-only, while the other strings are var and can be
 * reassigned after construction.
 */
data class TenderListBean(
    val area: String? = "",
    var city: String? = "",
    var citycountry: String? = "",
    var citytown: String? = "",
    var companyname: String? = "",
    var consultserviceid: String? = "",
    val createtime: Long,
    val endTime: Long,
    val deposit: Double,
    var expectcity: String? = "",
    var expectprovince: String? = "",
    var groupid: String? = "",
    var headimage: String? = "",
    val heartprice: Double,
    var hxuserid: String? = "",
    val id: Int,
    var ids: String? = "",
    var imgurl: String? = "",
    val isover: Int,
    val isrefund: Int,
    var kefu_id: String? = "",
    var kefu_phone: String? = "",
    var kefuhxuserid: String? = "",
    var kename: String? = "",
    var lawyerid: String? = "",
    var lawyername: String? = "",
    val lawyernum: Int,
    var lawyerphone: String? = "",
    var name: String? = "",
    val num: Int,
    val price: Double,
    var province: String? = "",
    var question: String? = "",
    var questiontype: String? = "",
    var servicetype: String? = "",
    var status: String? = "",
    var town: String? = "",
    val type: Int,
    val vstatus: Int,
    val zconsultypeid: Int,
    var zcustomerid: String? = "",
    var zcustomermobile: String? = "",
    var zcustomername: String? = "",
    val zenquiryid: Int
)
