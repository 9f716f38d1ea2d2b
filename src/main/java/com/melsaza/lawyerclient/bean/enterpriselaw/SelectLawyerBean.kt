/*
 * Data holder for a selectable lawyer; select is the only mutable field, so it can change in
 * place.
 */
package com.melsaza.lawyerclient.bean.enterpriselaw

data class SelectLawyerBean(
    val devicecode: String,
    val hxuserid: String,
    val id: Int,
    val name: String,
    val phone: Any,
    val servicetime: Any,
    val type: Any,
    var select: Int
)
