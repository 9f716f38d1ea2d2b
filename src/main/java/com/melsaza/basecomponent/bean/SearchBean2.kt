/*
 * Pairs a group id and nickname with a nullable grouptype that defaults to -1 when omitted.
 */
package com.melsaza.basecomponent.bean

data class SearchBean2 (
        val groupid: String,
        val nickname: String,
        val grouptype: Int?=-1
        )
