/*
 * Loads two paged lists for a case through getListData from BaseListViewModel, using a lazily
 * created CaseCRepository as the source.
 */
package com.hyphenate.easeui.jveaseui.cases.viewmodel

import androidx.lifecycle.MutableLiveData

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.CaseDetailViewpagerBean

class CaseDetailsFeedbackClientModel: BaseListViewModel<CaseDetailViewpagerBean>() {

    private val orderRepository by lazy { CaseCRepository() }

    val myCaseList=MutableLiveData<CaseDetailViewpagerBean>()

    /**
     * 获取催办列表
     */
    fun geAppLawerCasePresslList(isLoaderMore:Boolean,caseid: String){
        // isLoaderMore is passed straight to getListData, and the repository result is copied into
        // a MutableList for it.
        getListData(isLoaderMore,{orderRepository.geAppLawerCasePresslList(caseid).toMutableList()})
    }
    /**
     * 获取付款列表
     */
    fun geAppLawerCasePayList(isLoaderMore:Boolean,caseid: String){
        getListData(isLoaderMore,{orderRepository.geAppLawerCasePayList(caseid).toMutableList()})
    }
}
