/*
 * Holds a count, a list of ChildItem entries and a type string.
 */
package com.melsaza.lawyerclient.bean

data class OtherIntegralFlowBean (
val count: Int,
val list: List<ChildItem>,
val type: String
)
