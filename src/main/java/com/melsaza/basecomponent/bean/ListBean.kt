/*
 * Holds one list entry as mutable text fields that are all nullable and default to null, so it can
 * be created empty and filled in later.
 */
package com.melsaza.basecomponent.bean

data class ListBean(
    var casestatus: String? = null,
    var casetype: String? = null,
    var creattime: String? = null,
    var customerHxId: String? = null,
    var customerName: String? = null,
    var headImage: String? = null,
    var lvsuo: String? = null,
    var weituocontent: String? = null
)
