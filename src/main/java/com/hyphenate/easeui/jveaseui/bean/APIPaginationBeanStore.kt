/*
 * Same paging shape as APIPaginationBean, but its filter is an APISearchBeanStore.
 */
package com.hyphenate.easeui.jveaseui.bean

data class APIPaginationBeanStore(
        var indexPage: Int,
        var pageSize: Int,
        var searchbean: APISearchBeanStore?
)
