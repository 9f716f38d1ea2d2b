/*
 * Mutable data holder whose fields all have defaults, so it can be built with no arguments.
 */
package com.hyphenate.easeui.dialog

data class AskPriceBean(var icon:Int = 0, var topTip:String = "", var bottomHint:String = "", var bottomContext:String = "",var isInput:Boolean = false)
