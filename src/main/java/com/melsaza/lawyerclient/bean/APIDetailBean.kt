package com.melsaza.lawyerclient.bean

/**
 * Body of a detail query by id (fair/getPersonDetail).
 */
data class APIDetailBean(
    val id: Int
)
