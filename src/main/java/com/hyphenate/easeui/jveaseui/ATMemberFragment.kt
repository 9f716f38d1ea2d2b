/*
 * Lists a group's members page by page so the user can pick one to @-mention. The group id and
 * group type come from the fragment arguments, and both list refreshes and the title-search
 * callback ask ATMemberViewModel for members. A tapped member other than the signed-in user is
 * posted on LiveEventBus and the host activity is finished.
 */
package com.hyphenate.easeui.jveaseui

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.jveaseui.adapter.MemberListAdapter
import com.hyphenate.easeui.jveaseui.viewmodel.ATMemberViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.Member
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.ext.showToast

/**
 * 群聊@功能
 */
class ATMemberFragment : BaseListViewFragment<Member, ATMemberViewModel>() {
    /**
     * True only for the first member request after a fresh (non-load-more) refresh; refresh clears
     * it after sending, so later load-more calls send false.
     */
    var isMemberAll = true
    /**
     * Page sent with search requests; this fragment never changes it, so its searches ask for page
     * 1.
     */
    var index = 1
    /**
     * Last name typed into the title search, set by the search callback.
     */
    var nickName = ""

    private var groupId: String? = null

    /**
     * 群组类型
     */
    var grouptype: Int? = -1

    override fun initView() {
        super.initView()
        // A missing "ext" argument gives -1, but null arguments give null, and the !! uses below
        // then throw.
        grouptype = arguments?.getInt("ext", -1)
        groupId = arguments?.getString(DATA_GROUP_ID, "")
        setTitleSearch()
        setInterface(object : TestInterface {
            override fun refresh() {

            }

            override fun onClick(name: String) {
                nickName = name
                // Searches by name within the group; groupId must already be set from the
                // arguments.
                mViewModel.getMember(index, groupId!!, name, grouptype!!)
            }


        })

    }

    /**
     * Example: a pull-to-refresh sends isMemberAll true, and a following load-more sends false.
     */
    override fun refresh(loadMore: Boolean) {
        if (!loadMore) {
            isMemberAll = true
        }
        // With no group id, no request is sent and isMemberAll keeps its value.
        groupId?.let {
            mViewModel.getMember(it, loadMore, isMemberAll, grouptype!!)
            isMemberAll = false
        }

    }

    override fun getAdapter(): MemberListAdapter {
        return MemberListAdapter()
    }

    override fun viewModelClass(): Class<ATMemberViewModel> {
        return ATMemberViewModel::class.java
    }

    override fun openLoadMore(): Boolean {
        return true
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)


        val data = adapter?.getItem(position) as Member
        // The current user's id is compared with the member's hxid to block self-mentions.
        if (EMClient.getInstance().getCurrentUser() == data.hxid) {
            showToast("不能@自己哦")
            return
        }
        // Listeners must subscribe with this exact key string and the Member type to receive the
        // choice.
        LiveEventBus.get("at_memeber_select", Member::class.java).post(data)

        ActivityHelper.finish(ATMemberActivity::class.java)
    }

    /**
     * Of these argument keys, only DATA_GROUP_ID is read in this fragment.
     */
    companion object {
        /**
         * 参数名
         */
        const val DATA_GROUP_ID = "data_group_id"
        const val COMPANY_NAME = "companyname"
        const val GROUP_HX_ID = "group_hx_id"
        const val CHAT_GROUP_NAME = "groupName"
        const val IS_MIAN = "ismain"
        const val GROUP_VIP_CARD = "vipCard"
    }
}
