/*
 * Loads and searches member lists for a group by handing each request to a single ATMemberRes and
 * passing the result through the inherited getListData. Paged loads send an empty nickname, the
 * base class's mPage and a page size of 10, while searches send the typed nickname with an index
 * and always pass false for loadMore.
 */
package com.hyphenate.easeui.jveaseui.viewmodel

import com.hyphenate.easeui.jveaseui.bean.SearchBean
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.Member

class ATMemberViewModel : BaseListViewModel<Member>() {
    private val res = ATMemberRes()

    /** 获取成员 */
    fun getMember(
        groupId: String,
        loadMore: Boolean,
        isMemberAll: Boolean,
        grouptype: Int
    ) {
        getListData(loadMore) {
            val bean = SearchBean(groupId, "", grouptype)
            // The page number comes from the base class's mPage, and the page size is fixed at 10.
            res.getMember(isMemberAll, mPage, 10, bean)
        }
    }

    /** 搜索成员 */
    fun getMember(
        index: Int,
        groupId: String,
        nickname: String,
        grouptype: Int
    ) {
        getListData(false) {
            val bean = SearchBean(groupId, nickname, grouptype)
            // Searches send an index instead of a page and size.
            res.getMember(index, bean)
        }
    }


    /**获取群成员*/
    fun getGroupMember(
        groupId: String,
        loadMore: Boolean,
        isMemberAll: Boolean,
        grouptype: Int
    ) {
        getListData(loadMore) {
            val bean = SearchBean(groupId, "", grouptype)
            res.getGroupMember(isMemberAll, mPage, 10, bean)
        }
    }

    /**搜索群成员*/
    fun getGroupMember(
        index: Int,
        groupId: String,
        nickname: String,
        grouptype: Int
    ) {
        getListData(false) {
            val bean = SearchBean(groupId, nickname, grouptype)
            res.getGroupMember(index, bean)

        }
    }

    fun addGroupMember(
        groupid: String,
        customerMobile: String,
        isType: Int?
    ) {
        // Adding a member goes through launch rather than getListData, so the loaded list is not
        // reloaded here.
        launch {
            res.addGroupMember(
                groupid,
                customerMobile,
                isType
            )
        }
    }

}
