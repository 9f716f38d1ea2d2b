/*
 * Loads group members into a list view model, either page by page or by an index plus a nickname,
 * and adds a member to a group. Each query builds a SearchBean2 from the group id, a nickname and
 * the group type. It then hands an ATMemberRes call to getListData together with a loadMore flag.
 * Adding a member goes through launch instead.
 */
package com.melsaza.basecomponent.viewmodel

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.Member
import com.melsaza.basecomponent.bean.SearchBean2

class ATMemberViewModel : BaseListViewModel<Member>() {
    /**
     * A single ATMemberRes instance that every query and the add call below go through.
     */
    private val res = ATMemberRes()

    fun getMember(
        groupId: String,
        loadMore: Boolean,
        isMemberAll: Boolean,
        grouptype: Int
    ) {
        getListData(loadMore) {
            val bean = SearchBean2(groupId, "", grouptype)
            // The page size is fixed at 10, and the page number comes from mPage, which this class
            // reads but never sets.
            res.getMember(isMemberAll, mPage, 10, bean)
        }
    }

    fun getMember(index: Int, groupId: String, nickname: String, grouptype: Int) {
        // False is passed as loadMore, so the index-and-nickname lookup never takes the load-more
        // path.
        getListData(false) {
            val bean = SearchBean2(groupId, nickname, grouptype)
            res.getMember(index, bean)
        }
    }

    fun getGroupMember(
        groupId: String,
        loadMore: Boolean,
        isMemberAll: Boolean,
        grouptype: Int
    ) {
        getListData(loadMore) {
            val bean = SearchBean2(groupId, "", grouptype)
            res.getGroupMember(isMemberAll, mPage, 10, bean)
        }
    }

    fun getGroupMember(index: Int, groupId: String, nickname: String, grouptype: Int) {
        getListData(false) {
            val bean = SearchBean2(groupId, nickname, grouptype)
            res.getGroupMember(index, bean)
        }
    }

    /**
     * isType is nullable and is passed to res unchanged.
     */
    fun addGroupMember(groupid: String, customerMobile: String, isType: Int?) {
        launch {
            res.addGroupMember(groupid, customerMobile, isType)
        }
    }
}
