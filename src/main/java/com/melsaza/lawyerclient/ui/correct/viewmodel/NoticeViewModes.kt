/*
 * Loads notices page by page for the stored professor through getListData, which receives loadMore
 * unchanged. Each request asks for ten items at mPage, with a SearchBean that carries the
 * professor's id and hxuserid plus two empty strings and a zero.
 */
package com.melsaza.lawyerclient.ui.correct.viewmodel

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.CorrectNotice
import com.melsaza.lawyerclient.bean.PaginationBean
import com.melsaza.lawyerclient.bean.SearchBean

class NoticeViewModes : BaseListViewModel<CorrectNotice>() {

    val res = CorrectRes()

    fun getNoticeList(loadMore: Boolean) {
        getListData(loadMore) {
            // The non-null cast throws if the stored user is not a ProfessorInfo.
            val userInfo = UserInfoStore.getUserInfo(ProfessorInfo::class.java) as ProfessorInfo
            res.getNoticeList(
                PaginationBean(
                    mPage, 10, SearchBean(
                        userInfo.id,
                        "",
                        "",
                        0,
                        userInfo.hxuserid
                    )
                )
            )
        }
    }

}
