/*
 * Holds document search filters; every parameter has a default, so callers can pass only the
 * filters they need, and var fields stay changeable afterwards.
 */
package com.melsaza.lawyerclient.bean

data class DocSearchBean(
        val lawyerid: String? = "",
        var serchtext: String? = "",
        var status: String? = "",
        var documentstatus: String = "",
        var documenttype: String = "",
        val time: Int = 0,
        var hxuserid: String = "",
        val coursewareid: String = ""
)
