/*
 * Immutable data holder carrying one non-null integer messageclass value.
 */
package com.hyphenate.easeui.model

data class CmdRoomBean(
    val messageclass: Int
)
