package com.melsaza.basecomponent.bean

/**
 * 我的客户
 */
data class Datas(
    val customers: List<Customer>,
    val lawyers: List<Lawyers>
)
