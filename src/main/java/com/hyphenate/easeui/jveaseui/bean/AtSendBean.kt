/*
 * Immutable paging request carrying a page index, page size and string search filters.
 */
package com.hyphenate.easeui.jveaseui.bean

data class AtSendBean(
    val indexPage: Int,
    val pageSize: Int,
    val searchbean: Map<String, String>
) {

}
