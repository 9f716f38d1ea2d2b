/*
 * Holds an id, labels and boolean display flags; as a plain class, not a data class, it lacks
 * generated equals and copy.
 */
package com.melsaza.lawyerclient.bean

class EditBean(
        val id: Int,
        val title: String,
        val headImageUrl: String,
        val showPhoneRemark: Boolean,
        val showName: Boolean,
        val name: String,
        val nameHint: String,
        val hiadLineView: Boolean
)
