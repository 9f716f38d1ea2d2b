/*
 * Document search criteria whose var fields can be changed after creation; every string field
 * defaults to empty and time to zero.
 */
package com.hyphenate.easeui.jveaseui.bean

data class DocSearchBean(
    val lawyerid: String? = "",
    var serchtext: String? = "",
    var status: String? = "",
    var documentstatus: String = "",
    var documenttype: String = "",
    val time: Int = 0,
    var hxuserid: String = "",
    val coursewareid: String = ""
) {
}
