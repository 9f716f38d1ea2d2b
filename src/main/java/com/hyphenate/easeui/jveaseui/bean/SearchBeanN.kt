package com.hyphenate.easeui.jveaseui.bean

/**
 * 搜索结果
 */
data class SearchBeanN(
    //律师id
    val lawyerid: String? = "",
    //群id
    var groupid: String? = "",
    //律师电话
    var lawermobile: String? = "",
    var ext: String? = ""
)
