/*
 * Loads paged LawyerTract records for one courseware, ten per page, through RecNoticeRes. Paging
 * and list state stay in BaseListViewModel.getListData.
 */
package com.melsaza.lawyerclient.ui.correctrecruit.viewmodel

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.LawyerTract
import com.melsaza.lawyerclient.bean.PaginationBean
import com.melsaza.lawyerclient.bean.SearchBean

class CorrectAssessmentViewModel : BaseListViewModel<LawyerTract>(){
    private val res = RecNoticeRes()

    /**
     * The request is built inside the lambda, so it reads mPage from the base class whenever
     * getListData runs it. coursewareId is passed as the SearchBean's last argument.
     */
    fun getLawyerTractList(loadMore: Boolean,coursewareId:String) {
        getListData(loadMore) {
            res.getLawyerTractList(
                PaginationBean(
                    mPage, 10, SearchBean(
                        UserInfoStore.lawyerId, null, null, 0,
                        UserInfoStore.professorHXId,coursewareId
                    )
                )
            )
        }
    }
}
