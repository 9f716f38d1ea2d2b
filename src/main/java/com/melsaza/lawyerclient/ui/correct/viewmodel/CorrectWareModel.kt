/*
 * Loads the courseware list page by page for the stored professor through the base class's
 * getListData, passing loadMore straight through. Each request asks for ten items at the base
 * class's mPage counter.
 */
package com.melsaza.lawyerclient.ui.correct.viewmodel

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.Courseware
import com.melsaza.lawyerclient.bean.PaginationBean
import com.melsaza.lawyerclient.bean.SearchBean

class CorrectWareModel : BaseListViewModel<Courseware>() {

    private val res = CorrectRes()

    fun getCourseWareList(loadMore: Boolean) {
        getListData(loadMore) {
            // The non-null cast requires the stored user to be a ProfessorInfo and throws if it is
            // not.
            val userInfo =
                UserInfoStore.getUserInfo(ProfessorInfo::class.java) as ProfessorInfo
            res.getCourseWareList(
                PaginationBean(
                    mPage,
                    10,
                    SearchBean(userInfo.id, "", "", 0, userInfo.hxuserid)
                )
            )
        }
    }

}
