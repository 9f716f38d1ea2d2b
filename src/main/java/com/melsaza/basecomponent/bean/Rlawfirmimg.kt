/*
 * Immutable value linking an imgurl and id to an Int rlawfirmid.
 */
package com.melsaza.basecomponent.bean

data class Rlawfirmimg(
        val id: Int,
        val imgurl: String,
        val rlawfirmid: Int
)
