/*
 * Carries one nullable description text, which defaults to empty.
 */
package com.melsaza.lawyerclient.bean

data class GoodatSearchBean(
        //描述
        val describe: String? = ""
)
