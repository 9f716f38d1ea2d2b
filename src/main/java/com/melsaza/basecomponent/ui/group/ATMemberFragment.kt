/*
 * Lists group members for @-selection. It reads the group id and group type from the arguments and
 * pages members through ATMemberViewModel. A typed name triggers a search. Tapping a row posts
 * that Member on the AT_MEMBER_SELECT bus and closes ATMemberActivity.
 */
package com.melsaza.basecomponent.ui.group

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.adapter.MemberListAdapter
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.Member
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.viewmodel.ATMemberViewModel
import com.melsaza.basecomponent.bus.AT_MEMBER_SELECT

class ATMemberFragment : BaseListViewFragment<Member, ATMemberViewModel>() {
    /**
     * True only for the first request after a full refresh. refresh() passes it to the view model
     * and then clears it, so later load-more calls send false.
     */
    var isMemberAll = true
    private var groupId: String? = null
    var index: Int = 1
    var nickName: String = ""
    var grouptype: Int? = -1

    override fun initView() {
        super.initView()
        // The value is -1 when the key is absent.
        grouptype = arguments?.getInt("ext", -1)
        groupId = arguments?.getString(DATA_GROUP_ID, "")

        setTitleSearch()

        setInterface(object : BaseListViewFragment.TestInterface {
            override fun refresh() {

            }

            override fun onClick(name: String) {
                nickName = name
                // Searches page index (1 unless set elsewhere) by the typed name. Relies on
                // groupId and grouptype having been set in initView.
                mViewModel.getMember(index, groupId!!, name, grouptype!!)
            }
        })
    }

    override fun refresh(loadMore: Boolean) {
        if (!loadMore) {
            isMemberAll = true
        }
        // With no group id, no request is made and isMemberAll keeps its value.
        groupId?.let {
            mViewModel.getMember(it, loadMore, isMemberAll, grouptype!!)
            isMemberAll = false
        }
    }

    override fun getAdapter() = MemberListAdapter()

    override fun viewModelClass() = ATMemberViewModel::class.java

    override fun openLoadMore() = true

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        val member = adapter?.getItem(position) as Member
        LiveEventBus.get(AT_MEMBER_SELECT, Member::class.java).post(member)
        ActivityHelper.finish(ATMemberActivity::class.java)
    }

    companion object {
        const val DATA_GROUP_ID = "data_group_id"
        const val GROUP_HX_ID = "group_hx_id"
        const val IS_MIAN = "ismain"
        const val GROUP_VIP_CARD = "vipCard"
        const val COMPANY_NAME = "companyname"
    }
}
