/*
 * Immutable data holder pairing a non-null name with its content.
 */
package com.hyphenate.easeui.model

data class CaseDetailBean(
    val name: String,
    val content: String

)
