/*
 * Holds one system message record; equals, hashCode and copy are generated from all twelve fields.
 */
package com.melsaza.basecomponent.bean

/**
 * Every property is a val, so an instance never changes after construction.
 */
data class SystemMessage(
        val createtime: String,
        val ctime: Long,
        val depersonhxid: String,
        val depersonname: String,
        val depersontype: Int,
        val id: Int,
        val publisherid: Int,
        val publishername: String,
        val sum: Int,
        val tcontent: String,
        val title: String,
        val visiblerange: Int
)
