/*
 * Holds search filter values as mutable, nullable fields: text fields start as empty strings,
 * while the two Int ids start as null.
 */
package com.melsaza.basecomponent.bean.store

data class SearchbeanProduct(
    var area: String?="",
    var city: String?="",
    var maxprice:String?="",
    var minprice: String?="",
    var province: String?="",
    var searchtext: String?="",
    var sort: String?="",
    var type: String?="",
    var zdistricttypeid: Int?=null,
    var zcustomid: Int?=null
)
