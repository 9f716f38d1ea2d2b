/*
 * Holds one immutable record of thirty-one properties, with equality, hashing, copy and toString
 * generated from all of them.
 */
package com.melsaza.basecomponent.bean

/**
 * Only headimage, hxuserid and name are String and id is Int; every other property is non-null
 * Any, so callers must check or cast its runtime type.
 */
data class AppintedLayerInfo(
    val address: Any,
    val audioConsultPrice: Any,
    val balance: Any,
    val city: Any,
    val createtime: Any,
    val device: Any,
    val district: Any,
    val enables: Any,
    val favourablenum: Any,
    val fontConsultPrice: Any,
    val goodat: Any,
    val headimage: String,
    val hxuserid: String,
    val id: Int,
    val introduction: Any,
    val ismain: Any,
    val isonline: Any,
    val lawFirmId: Any,
    val lawfirm: Any,
    val lawyercertificate: Any,
    val lawyercertificatecheck: Any,
    val name: String,
    val phone: Any,
    val politicalOutlook: Any,
    val practiceBeginTime: Any,
    val province: Any,
    val serviceNum: Any,
    val videoConsultPrice: Any,
    val withdrawal: Any,
    val yyyymmm: Any,
    val zichan: Any
)
