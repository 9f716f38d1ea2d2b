package com.hyphenate.easeui.model

/**
 * 公证详情传输实体类
 */
data class APINotaryDetailBean(
    /*
    公证员ID
     */
    var businessid: Int? = 0,

    )
