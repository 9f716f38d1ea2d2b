/*
 * Wraps a single optional id that is nullable but defaults to an empty string.
 */
package com.melsaza.basecomponent.bean

data class SearchBeanE(
        val id: String?=""
)
