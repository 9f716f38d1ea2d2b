/*
 * Holds one service record as immutable values: five String properties, an Int id and the other
 * forty-two typed as non-null Any, so callers must cast or convert those before use.
 */
package com.melsaza.lawyerclient.bean.enterpriselaw

/**
 * As a data class, equals, hashCode and copy cover all forty-eight properties, and componentN
 * follows constructor order, so reordering parameters changes what destructuring returns.
 */
data class YJServiceBean(
    val address: Any,
    val apply: Any,
    val audiostate: Any,
    val audiostatetime: Any,
    val audiotime: Any,
    val bankid: Any,
    val byyaoqingcode: Any,
    val city: Any,
    val clevel: Any,
    val clientid: Any,//律所id
    val communityid: Any,
    val companyname: String,//律所名字
    val createtime: Any,
    val customertype: Any,
    val device: Any,
    val district: Any,
    val fontstate: Any,
    val fontstatetime: Any,
    val freeaction: Any,//开启标记
    val freeconsult: Any,
    val fromphone: String,//联系方式
    val gender: Any,
    val headimage: String,//图片
    val hxuserid: String,//环信id
    val id: Int,
    val idcode: Any,
    val iscommunity: Any,
    val isperfect: Any,
    val job: Any,
    val judicialbureauid: Any,
    val judicialofficeid: Any,
    val logincount: Any,
    val money: Any,
    val name: String,
    val nickname: Any,
    val openid: Any,
    val password: Any,
    val phone: Any,
    val photo: Any,
    val province: Any,
    val stop: Any,
    val token: Any,
    val username: Any,
    val version: Any,
    val videostate: Any,
    val videostatetime: Any,
    val videotime: Any,
    val yaoqingcode: Any
)
