/*
 * Immutable data holder; casetype, money, province and zcustomerid must be passed, and only
 * zcustomerid may be null.
 */
package com.hyphenate.easeui.dialog

data class APIAddZenqiuryBean(
    val area: String = "",
    val casetype: String,
    val casetypeid: String = "0",
    val city: String = "",
    val money: String,
    val province: String,
    val zcustomerid: String?
)
