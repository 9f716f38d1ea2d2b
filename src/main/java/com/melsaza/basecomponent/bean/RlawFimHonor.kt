/*
 * Immutable value pairing a required fileurl with nullable lawfirmid and id.
 */
package com.melsaza.basecomponent.bean

data class RlawFimHonor(
        val fileurl: String,
        val lawfirmid: String?,
        val id: Int?
)
