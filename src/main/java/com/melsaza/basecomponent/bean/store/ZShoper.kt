/*
 * Holds one shop's record: address and region, bank account details, certificate and license text,
 * integer status codes and descriptive text fields.
 */
package com.melsaza.basecomponent.bean.store

/**
 * Every property is a non-null val, so an edited record is built with copy().
 */
data class ZShoper(
    val address: String,
    val area: String,
    val bankaccount: String,
    val bankname: String,
    val businesscertificate: String,
    val businesslicense: String,
    val city: String,
    val createtime: Long,
    val examine: Int,
    val id: Int,
    val image: String,
    val introduction: String,
    val province: String,
    val reason: String,
    val shopname: String,
    val status: Int,
    val zcustomerid: Int,
    val companyteam: String,
    val companyhonors: String,
    val classiccases: String,
    val serviceIntroduction: String,
    val pic: String
)
