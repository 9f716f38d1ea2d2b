/*
 * Loads paged ServiceMember lists for a group-buy group through getListData from
 * BaseListViewModel. It also exposes LiveData holders for service text and two consult JSON
 * objects.
 */
package com.melsaza.lawyerclient.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.lawyerclient.bean.ServiceMember

class MemberViewModel : BaseListViewModel<ServiceMember>() {
    /**
     * The repository is created lazily, on first access, and then reused by both list loaders.
     */
    private val sgDetailRepository by lazy { HomeRepository() }
    val service = MutableLiveData<String>()
    var consult = MutableLiveData<JsonObject>()
    var consultPsy = MutableLiveData<JsonObject>()


    fun groupBuyLawyerMemberList(loadMore: Boolean, groupId: String) {
        getListData(loadMore) {
            sgDetailRepository.groupBuyLawyerMemberList(groupId)
        }
    }
    /**
     * The body matches groupBuyLawyerMemberList exactly, calling the same repository method with
     * the same groupId.
     */
    fun groupMemberResponseListS(loadMore: Boolean, groupId: String) {
        getListData(loadMore) {
            sgDetailRepository.groupBuyLawyerMemberList(groupId)
        }
    }
}
