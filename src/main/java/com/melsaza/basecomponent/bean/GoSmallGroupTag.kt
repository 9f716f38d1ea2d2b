/*
 * Wraps a single Boolean tag as an immutable value with generated equality.
 */
package com.melsaza.basecomponent.bean

data class GoSmallGroupTag(
        val tag: Boolean
)
