/*
 * Loads pages of LawyerZGroupBean for one lawyer through HomeRepository. getLawyerZGroupList gives
 * the inherited getListData a block that wraps lawyerhxid in SearchBeanP, pairs it with mPage and
 * 10, and returns the list from the unwrapped response.
 */
package com.melsaza.lawyerclient.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.lawyerclient.bean.DocConfirmBean
import com.melsaza.lawyerclient.bean.LawyerZGroupBean
import com.melsaza.lawyerclient.bean.PaginationBeanP
import com.melsaza.lawyerclient.bean.SearchBeanP
import com.melsaza.lawyerclient.ui.home.viewmodel.HomeRepository

class MyGroupViewModel : BaseListViewModel<LawyerZGroupBean>() {

    private val homeRepository by lazy { HomeRepository() }
    val updateResult = MutableLiveData<DocConfirmBean>()

    fun getLawyerZGroupList(loadMore: Boolean, lawyerhxid: String) {
        getListData(loadMore) {
            homeRepository.getLawyerZGroupList(PaginationBeanP(mPage, 10, SearchBeanP(lawyerhxid))).apiData().list
        }
    }
}
