/*
 * Loads paged learning notes for one courseware item into the inherited list state. getListData is
 * given a lambda that asks the repository for a page built from the current mPage, a page size of
 * 10, and ids read from UserInfoStore.
 */
package com.melsaza.lawyerclient.ui.courseware.viewmodel

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.LearnNote
import com.melsaza.lawyerclient.bean.PaginationBean
import com.melsaza.lawyerclient.bean.SearchBean

class CoursewareViewModel : BaseListViewModel<LearnNote>() {
    val res = CoursewareRepository()
    fun getCourseWareDatail(loadMore: Boolean,
                            cwareid: String) {
        getListData(loadMore) {
            // The page size is fixed at 10. The lawyer id goes in as SearchBean's first positional
            // argument, while the chat user id and the courseware id are passed by name.
            res.getCourseWareDatail(PaginationBean(mPage, 10,
                SearchBean(
                    UserInfoStore.lawyerId, hxuserid = UserInfoStore.professorHXId,
                    coursewareid = cwareid
                )))
        }
    }
}
