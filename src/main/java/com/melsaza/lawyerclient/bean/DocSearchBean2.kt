/*
 * Repeats DocSearchBean's fields and defaults as a separate type, which is the one
 * DocPaginationBean2 nests as its optional search filter.
 */
package com.melsaza.lawyerclient.bean

data class DocSearchBean2(
        val lawyerid: String? = "",
        var serchtext: String? = "",
        var status: String? = "",
        var documentstatus: String = "",
        var documenttype: String = "",
        val time: Int = 0,
        var hxuserid: String = "",
        val coursewareid: String = ""
)
