/*
 * Paging request whose search criteria is a DocSearchBean, which may be null.
 */
package com.hyphenate.easeui.jveaseui.bean

data class DocPaginationBean(
    val indexPage: Int,
    val pageSize: Int,
    val searchbean: DocSearchBean?
) {

}
