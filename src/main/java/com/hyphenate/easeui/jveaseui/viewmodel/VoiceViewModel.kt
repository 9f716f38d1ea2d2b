/*
 * Pages through file log entries for a single group. It builds each request inside the block given
 * to the inherited getListData and returns only the list from each fetched page.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.HistoryVoiceBean
import com.melsaza.basecomponent.bean.PaginationBeanE
import com.melsaza.basecomponent.bean.SearchBeanE

class VoiceViewModel : BaseListViewModel<HistoryVoiceBean>() {
    val successLiveData = MutableLiveData<Int>()
    val successDelLiveData = MutableLiveData<Int>()

    private val voiceRes by lazy { VoiceRes() }

    fun getGroupBuyFileLog(loadMore: Boolean, groupId: String) {
        getListData(loadMore) {
            val search = SearchBeanE(groupId)
            val paginationBean = PaginationBeanE(mPage, 10, search)
            // Only the list is passed on, so any other fields of the page result are dropped.
            voiceRes.getGroupBuyFileLog(paginationBean).list
        }
    }


}
