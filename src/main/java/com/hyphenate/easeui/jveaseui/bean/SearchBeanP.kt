package com.hyphenate.easeui.jveaseui.bean

/**
 * 搜索结果
 */
data class SearchBeanP(
    //律师环信id
    val lawyerhxid: String? = ""
)
