/*
 * Type entry with color, image and url name, where only select can change in place, which also
 * changes equals and hashCode.
 */
package com.melsaza.basecomponent.bean

data class ConsulTypeBean(
    val color: String,
    val id: Int,
    val ids: Int,
    val imgurl: String,
    val itype: Int,
    val type: Int,
    val urlname: String,
    var select:Boolean
)
