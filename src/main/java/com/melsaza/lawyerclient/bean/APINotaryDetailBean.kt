package com.melsaza.lawyerclient.bean

/**
 * 公证处-事项详情Bean
 */
data class APINotaryDetailBean(
        var businessid: Int? = 0
)
