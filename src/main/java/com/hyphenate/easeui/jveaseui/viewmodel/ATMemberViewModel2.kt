/*
 * Loads group member lists for display and sends add and remove member calls, all through one
 * ATMemberRes2 instance. Paged loads pass the inherited mPage, a page size of 10 and an empty
 * nickname, while the index overloads pass a caller nickname and never request load-more.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import com.hyphenate.easeui.jveaseui.bean.SearchBean
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.Member2

class ATMemberViewModel2 : BaseListViewModel<Member2>() {
    private val res = ATMemberRes2()
    fun getMember(
        groupId: String,
        loadMore: Boolean,
        isMemberAll: Boolean,
        grouptype: Int
    ) {
        getListData(loadMore) {
            // mPage is read when the lambda runs, not when getMember is called.
            res.getMember(isMemberAll, mPage, 10, SearchBean(groupId, "", grouptype))
        }
    }

    fun getMember(
        index: Int,
        groupId: String,
        nickname: String,
        grouptype: Int
    ) {
        // Passing false means this nickname lookup is never treated as a load-more request.
        getListData(false) {
            res.getMember(index, SearchBean(groupId, nickname, grouptype))
        }
    }

    fun getGroupMember(
        groupId: String,
        loadMore: Boolean,
        isMemberAll: Boolean,
        grouptype: Int
    ) {
        getListData(loadMore) {
            res.getGroupMember(isMemberAll, mPage, 10, SearchBean(groupId, "", grouptype))
        }
    }

    fun getGroupMember(
        index: Int,
        groupId: String,
        nickname: String,
        grouptype: Int
    ) {
        getListData(false) {
            res.getGroupMember(index, SearchBean(groupId, nickname, grouptype))
        }
    }

    fun addGroupMember(groupid: String, customerMobile: String, isType: Int?) {
        // The add call's result is not returned to the caller.
        launch {
            res.addGroupMember(groupid, customerMobile, isType)
        }
    }
    fun delGroupMember(memberId: Int,zcustomerid: Int,lawyerid: Int){
        launch {
            res.delGroupMember(memberId,zcustomerid,lawyerid)
        }
    }
}
