/*
 * Search criteria for service products; every field is nullable, text fields default to empty, and
 * the district type id defaults to null.
 */
package com.melsaza.basecomponent.bean.store

data class SearchServiceProduct(
  var searchtext: String? = "",
   var sort: String? = "",
  var zcustomname: String? = "",
   var id: String? = "",
   var zdistricttypeid: Int? = null,
   var typename: String? = ""
)
