/*
 * Has the same fields as SearchBean2, but all must be given and grouptype can never be null.
 */
package com.melsaza.basecomponent.bean

data class SearchBeanM(
        val groupid: String,
        val nickname: String,
        val  grouptype:Int
)
