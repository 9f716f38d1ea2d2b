/*
 * Loads pages of system messages for the current user. It hands getListData a block that builds
 * the request from UserInfoStore data and the inherited page number.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import com.hyphenate.easeui.jveaseui.bean.APIPaginationBean
import com.hyphenate.easeui.jveaseui.bean.APISearchBean
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.SystemMessage
import com.melsaza.basecomponent.store.UserInfoStore

class SystemMessageViewModel : BaseListViewModel<SystemMessage>() {

    val res = JVMessageRes()

    fun getSystemMessage(loadMore: Boolean) {
        getListData(loadMore) {
            val hxId = UserInfoStore.userHxId
            // user type: 1 for lawyers, 2 otherwise
            val type=if (UserInfoStore.isLawyer()) 1 else 2
            // Only customer and type are set on the search. The twelve leading positional filters
            // stay null.
            val sb = APISearchBean(null, null, null, null, null, null, null, null, null, null, null, null, customer = hxId, type = type)
            // Asks for page mPage with a fixed page size of 10.
            res.getSystemMessage(
                APIPaginationBean(
                    mPage, 10, sb
                )
            )
        }
    }
}
