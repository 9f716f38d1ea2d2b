/*
 * Lists, searches, adds and removes group members, forwarding each call to one ATMemberRes2
 * instance. List and search calls run inside getListData from BaseListViewModel; the paged calls
 * read mPage inside that block and ask for 10 items per page. Add and delete calls run inside
 * launch instead.
 */
package com.melsaza.basecomponent.viewmodel

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.Member2
import com.melsaza.basecomponent.bean.SearchBean2

class ATMemberViewModel2 : BaseListViewModel<Member2>() {

    private val res = ATMemberRes2()

    /**
     * 获取成员信息
     */
    fun getMember(groupId: String, loadMore: Boolean, isMemberAll: Boolean, grouptype: Int) {
        getListData(loadMore) {
            // mPage is read when getListData runs the block, not when getMember is called.
            val mPage = this.mPage
            // The empty nickname is the only difference from the search overload's bean, which
            // carries the typed nickname.
            val bean = SearchBean2(groupId, "", grouptype)
            res.getMember(isMemberAll, mPage, 10, bean)
        }
    }

    /**
     * 搜索成员
     */
    fun getMember(index: Int, groupId: String, nickname: String, grouptype: Int) {
        // Searches always pass false for loadMore and send an index instead of a page.
        getListData(false) {
            val bean = SearchBean2(groupId, nickname, grouptype)
            res.getMember(index, bean)
        }
    }


    /**
     * 获取成员信息
     */
    fun getGroupMember(groupId: String, loadMore: Boolean, isMemberAll: Boolean, grouptype: Int) {
        getListData(loadMore) {
            val mPage = this.mPage
            val bean = SearchBean2(groupId, "", grouptype)
            res.getGroupMember(isMemberAll, mPage, 10, bean)
        }
    }

    /**
     * 搜索群组成员
     */
    fun getGroupMember(index: Int, groupId: String, nickname: String, grouptype: Int) {
        // Same as the search above, but against the group-member endpoint.
        getListData(false) {
            val bean = SearchBean2(groupId, nickname, grouptype)
            res.getGroupMember(index, bean)
        }
    }

    fun addGroupMember(groupid: String, customerMobile: String, isType: Int?) {
        launch {
            res.addGroupMember(groupid, customerMobile, isType)
        }
    }

    fun delGroupMember(memberId: Int, zcustomerid: Int, lawyerid: Int) {
        launch {
            res.delGroupMember(memberId, zcustomerid, lawyerid)
        }
    }

}
