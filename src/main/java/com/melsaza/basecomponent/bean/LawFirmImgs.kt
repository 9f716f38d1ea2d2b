/*
 * Pairs a title with a list of RlawFimHonor items; both fields are mutable.
 */
package com.melsaza.basecomponent.bean

data class LawFirmImgs(
    var title: String,
    var list: List<RlawFimHonor>
)
