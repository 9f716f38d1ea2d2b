/*
 * Loads paged EngagePublish recruitment entries, ten per page, through
 * RecNoticeRes.getCotRecruitMentList. The lawyer and professor ids come from UserInfoStore.
 */
package com.melsaza.lawyerclient.ui.correctrecruit.viewmodel

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.EngagePublish
import com.melsaza.lawyerclient.bean.PaginationBean
import com.melsaza.lawyerclient.bean.SearchBean

class CorrectLawyerViewModel : BaseListViewModel<EngagePublish>(){
    private val res = RecNoticeRes()

    /**
     * This SearchBean matches the one in CorrectAssessmentViewModel except that it has no
     * coursewareId argument.
     */
    fun getCotRecruitMentList(loadMore: Boolean) {
        getListData(loadMore) {
            res.getCotRecruitMentList(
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
