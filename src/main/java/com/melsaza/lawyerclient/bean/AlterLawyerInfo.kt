/*
 * Carries one lawyer's profile data: identity, bank, location, practice and consultation-price
 * fields as strings, a nested Rlawyerextend and a PersonalFcBean list.
 */
package com.melsaza.lawyerclient.bean

import com.melsaza.basecomponent.bean.Rlawyerextend

/**
 * All parameters have defaults, so it can be built with no arguments; only headimage and
 * videoconsultprice are mutable, so other changes need copy().
 */
data class AlterLawyerInfo(
    val id: String = "",
    var headimage: String = "",
    val name: String = "",
    val bankname: String ="",
    val account: String = "",
    val province: String = "",
    val city: String = "",
    val district: String = "",
    val goodat: String = "",
    val lawfirm: String = "",
    val introduction: String = "",
    val politicaloutlook: String = "",
    val practicebegintime: String = "",
    val fontconsultprice: String = "",
    val audioconsultprice: String = "",
    var videoconsultprice: String = "",
    val monthlyPackage: String = "",
    val bankcard: String = "",
    val rlawyerrongyustring: String = "",
    val rlawyerextend: Rlawyerextend = Rlawyerextend(),
    val rlawyerrongyus: List<PersonalFcBean> = emptyList()
)
