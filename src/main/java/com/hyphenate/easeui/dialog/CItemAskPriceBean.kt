/*
 * Holds the display data for one ask-price item; only t is mutable.
 */
package com.hyphenate.easeui.dialog

data class CItemAskPriceBean(val icon: Int, val tip: String, val hint: String, val showRight: Boolean, var t: String = "")
