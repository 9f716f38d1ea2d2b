/*
 * Wraps a single non-null string in a data-class value compared by content.
 */
package com.melsaza.lawyerclient.bean

data class LawerGlorylistBean(
    val imgurl: String)
