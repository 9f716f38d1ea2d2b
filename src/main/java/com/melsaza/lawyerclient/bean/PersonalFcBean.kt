/*
 * Pairs a fileurl string with a lawyerid string, neither of which can be null.
 */
package com.melsaza.lawyerclient.bean

data class PersonalFcBean(
    val fileurl : String,
    val lawyerid : String
)
