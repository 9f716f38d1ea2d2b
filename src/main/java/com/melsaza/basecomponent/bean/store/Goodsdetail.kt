/*
 * Holds one store item's details as a value object, with prices kept as strings and specification
 * models as a nested list.
 */
package com.melsaza.basecomponent.bean.store

/**
 * Only shopname can be reassigned after construction, and data-class equality still includes it.
 */
data class Goodsdetail(
    val area: String,
    val business: String,
    val city: String,
    val detailimg: String,
    val grounding: Int,
    val id: Int,
    val image: String,
    val isrecommend: Int,
    val name: String,
    val nowprice: String,
    val oldprice: String,
    val province: String,
    val recdate: Long,
    val recuser: Int,
    val sales: Int,
    val type: String,
    val zdistricttypename: String,
    val lvcoin: String,
    val iscard:Int,
    val miancash:String,
    val specificationsmodel: List<Specificationsmodel>,

    var shopname: String

)
