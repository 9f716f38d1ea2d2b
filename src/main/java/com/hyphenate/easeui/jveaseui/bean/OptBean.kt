/*
 * Immutable pair of a name and an integer id, compared by value.
 */
package com.hyphenate.easeui.jveaseui.bean

data class OptBean(val name: String, val ids: Int)
