/*
 * Holds one tender request as an immutable value, covering region, timing, pricing,
 * customer-service, lawyer, customer and status fields, with no behaviour beyond the generated
 * data-class members.
 */
package com.melsaza.basecomponent.bean

/**
 * The generated equals, hashCode and copy cover every constructor property; the Any-typed fields
 * carry no static type, so readers must check their runtime type before casting them.
 */
data class InviteTender(
        val area: String,
        val city: String,
        val createtime: Long,
        val endTime: Long,
        val groupid: String,
        val headimage: Any,
        val heartprice: Double,
        val hxuserid: String,
        val id: Int,
        val ids: Any,
        val imgurl: Any,
        val isover: Int,    //是否结束，0-未结束，1-已结束
        val isrefund: Int,
        val kefu_id: String,
        val kefu_phone: String,
        val servicetype: String, //符合企业服务的类目类型，1,2,3
        val kefuhxuserid: Any,
        val kename: String,
        val lawyernum: Int,
        val name: String,
        val num: Int,
        val price: Double,
        val province: String,
        val question: String,
        val questiontype: String,
        val status: Any,
        val town: String,
        val type: Int,
        val vstatus: Int,
        val zconsultypeid: Int,
        val companyname: String,
        val zcustomerid: String,
        val zcustomermobile: Any,
        val zcustomername: Any,
        val zenquiryid: Int,
        val deposit: Double,    //订金
        val lawyername: String,
        val expectprovince: String,    //期望律所城市-省
        val expectcity: String    //期望律所城市-市
)
