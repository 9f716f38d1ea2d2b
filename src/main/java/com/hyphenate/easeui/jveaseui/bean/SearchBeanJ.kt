/*
 * Immutable filter holding one customer id, which defaults to 0 when omitted.
 */
package com.hyphenate.easeui.jveaseui.bean

data class SearchBeanJ(val customerid:Int = 0)
