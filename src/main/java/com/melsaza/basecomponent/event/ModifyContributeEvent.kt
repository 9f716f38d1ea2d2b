package com.melsaza.basecomponent.event

/**
 * Posted by the contribute pop-up to reopen the case dialog with these values. eventType is 0
 * (case), 1 (legal adviser) or 2 (document); the order of the text fields depends on it.
 */
data class ModifyContributeEvent(
    val payMoney: String?,
    val eventType: Int,
    val str1: String?,
    val str2: String?,
    val str3: String?,
    val province: String?,
    val city: String?,
    val area: String?,
    val citytown: String?,
    val citycountry: String?,
    val str5: String?,
    val str6: String?
)
