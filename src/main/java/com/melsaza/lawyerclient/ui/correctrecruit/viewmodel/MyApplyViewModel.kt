/*
 * Provides two paged EngagePublish lists from the same RecNoticeRes. Each is filtered by the same
 * UserInfoStore ids and fetched ten per page. Both go through getListData and share the base
 * class's mPage and list state, so one instance holds a single list at a time.
 */
package com.melsaza.lawyerclient.ui.correctrecruit.viewmodel

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.EngagePublish
import com.melsaza.lawyerclient.bean.PaginationBean
import com.melsaza.lawyerclient.bean.SearchBean

class MyApplyViewModel : BaseListViewModel<EngagePublish>() {

    /**
     * This field is public, unlike res in the other list view models.
     */
    val res = RecNoticeRes()


    fun getCotLawApplyList(loadMore: Boolean) {
        getListData(loadMore) {
            res.getCotLawApplyList(
                PaginationBean(
                    mPage, 10, SearchBean(
                        UserInfoStore.lawyerId, null, null, 0,
                        UserInfoStore.professorHXId
                    )
                )
            )
        }
    }

    /**
     * The request is identical to the one in getCotLawApplyList, and only the RecNoticeRes
     * endpoint differs.
     */
    fun getCotAlreadyLawApplyList(loadMore: Boolean) {
        getListData(loadMore) {
            res.getCotAlreadyLawApplyList(
                PaginationBean(
                    mPage, 10, SearchBean(
                        UserInfoStore.lawyerId, null, null, 0,
                        UserInfoStore.professorHXId
                    )
                )
            )
        }
    }

}
