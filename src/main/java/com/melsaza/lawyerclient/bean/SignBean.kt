package com.melsaza.lawyerclient.bean

/**
签到记录
 */
 data class SignBean(var ischeck: Int, val signList: List<SignRecord>)
