package com.melsaza.basecomponent.bean

/**
 * A user's points: available now, total earned, and earned yesterday.
 */
data class PersonIntegralBean(val available: Int, val sum: Int, val yesterday: Int)
