/*
 * Immutable record of six strings and four integers.
 */
package com.melsaza.lawyerclient.bean

import java.io.Serializable

/**
 * Serializable, so Java serialization can write and restore it; every field is a String or Int,
 * which serialize as well.
 */
data class CorrectNotice(
        val contents: String,
        val createtime: String,
        val id: Int,
        val infotype: Int,
        val kw: String,
        val personid: String,
        val publisher: String,
        val publisherid: Int,
        val title: String,
        val visiblerange: Int
):Serializable
