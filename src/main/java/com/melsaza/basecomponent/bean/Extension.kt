/*
 * Immutable record pairing a region and extension with numeric type and case type.
 */
package com.melsaza.basecomponent.bean

data class Extension(
        val Id:Int,
        val region: String,
        val extension: String,
        val type: Int,
        val caseType: String
)
