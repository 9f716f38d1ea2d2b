/*
 * Value holder for a hint: resource id, two strings, use flag defaulting false.
 */
package com.melsaza.basecomponent.bean

data class OperatingHint(val resId: Int, val hintStr: String, val commitStr: String, val isUse: Boolean = false)
