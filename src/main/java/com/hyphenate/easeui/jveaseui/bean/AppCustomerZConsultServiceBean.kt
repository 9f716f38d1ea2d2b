/*
 * Immutable data holder for a consultation service request.
 */
package com.hyphenate.easeui.jveaseui.bean

/**
 * Only the four location fields are nullable; question defaults to empty.
 */
data class AppCustomerZConsultServiceBean(
    val consultway: String,
    val questiontype: String,
    val type: String,
    val zconsultypeid: String,
    val zcustomerid: String,
    val province: String?,
    val city: String?,
    val area: String?,
    val town: String?,
    val question: String = "",
)
