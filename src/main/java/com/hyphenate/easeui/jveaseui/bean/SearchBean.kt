/*
 * Immutable search filter; grouptype defaults to -1 when omitted, yet accepts null.
 */
package com.hyphenate.easeui.jveaseui.bean

data class SearchBean(val groupid:String,val nickname:String,val grouptype:Int?=-1)
