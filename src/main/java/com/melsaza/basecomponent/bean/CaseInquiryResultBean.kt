/*
 * Immutable holder of Extension and Data lists, three price strings, an Int minPrice and a region.
 */
package com.melsaza.basecomponent.bean

data class CaseInquiryResultBean(
    val case_type: String,
    val extensions: List<Extension>,
    val data: List<Data>,
    val price: String,
    val priceMax: String,
    val priceMin: String,
    val minPrice: Int,
    val region: String
)
