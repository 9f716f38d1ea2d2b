/*
 * Shows a paged, searchable member list for one group and keeps it current when members are added
 * or removed elsewhere. initView reads the group id and type from the arguments and wires the
 * title search to a name-filtered request. refresh drives the paged request through
 * ATMemberViewModel2. Add and delete events arrive over EventBus on the main thread, go to the
 * view model, and trigger a full reload one second later. The fragment stays registered with
 * EventBus from onCreate until onDestroy.
 */
package com.hyphenate.easeui.jveaseui

import android.os.Bundle
import com.hyphenate.easeui.jveaseui.adapter.GroupMemberListAdapter
import com.hyphenate.easeui.jveaseui.viewmodel.ATMemberViewModel2
import com.hyphenate.easeui.utils.delay
import com.melsaza.basecomponent.base.BaseMemberListViewFragment
import com.melsaza.basecomponent.bean.Member2
import com.melsaza.basecomponent.event.AddGroupMemberEvent
import com.melsaza.basecomponent.event.DelGroupMemberEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupMemberFragment :
    BaseMemberListViewFragment<Member2, ATMemberViewModel2>() {

    companion object {
        const val DATA_GROUP_ID = "data_group_id"
        const val GROUP_HX_ID = "group_hx_id"
        const val COMPANY_NAME = "companyname"
        const val IS_MIAN = "ismain"
        const val GROUP_VIP_CARD = "vipCard"
    }

    private var groupId: String? = null
    var isMemberAll = true
    var index = 1
    var nickName = ""
    var grouptype: Int? = -1;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {

        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

    override fun viewModelClass(): Class<ATMemberViewModel2> {
        return ATMemberViewModel2::class.java
    }

    override fun initView() {
        super.initView()
        // If arguments are missing, grouptype and groupId stay null, and the !! in later requests
        // throws.
        grouptype = arguments?.getInt("ext",-1)
        groupId = arguments?.getString(DATA_GROUP_ID, "")
        setTitleSearch()
        setInterface(object : BaseMemberListViewFragment.TestInterface {
            override fun onClick(name: String) {
                nickName = name
                // Search always sends the current index, which starts at 1 and is not advanced
                // here.
                mViewModel.getGroupMember(index, groupId!!, name,grouptype!!)
            }

            override fun refresh() {
            }
        })
    }

    override fun openLoadMore(): Boolean {
        return true
    }

    override fun refresh(loadMore: Boolean) {
        // isMemberAll is true only for the first request after a reset. refresh(false) sends true
        // and then clears it, so a following refresh(true) sends false. With a null groupId
        // nothing is sent and the flag keeps its value.
        if (!loadMore) {
            isMemberAll = true
        }

        if (groupId != null) {
            mViewModel.getGroupMember(
                groupId!!,
                loadMore,
                isMemberAll,grouptype!!
            )
            isMemberAll = false
        }
    }


    override fun getAdapter(): GroupMemberListAdapter {

        return GroupMemberListAdapter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddGroupMemberMainThread(addGroupMemberEvent: AddGroupMemberEvent) {
        // An istype of 0, 1 or 3 appends a different letter to the mobile number; any other istype
        // sends an empty string.
        var s = "";
        if (addGroupMemberEvent.istype == 0) {
            s = addGroupMemberEvent.customerMobile + "y"
        } else if (addGroupMemberEvent.istype == 1) {
            s = addGroupMemberEvent.customerMobile + "x"
        } else if (addGroupMemberEvent.istype == 3) {
            s = addGroupMemberEvent.customerMobile + "k"
        }
        mViewModel.addGroupMember(groupId!!, s,addGroupMemberEvent.istype)
        // Reloads from the first page after a fixed 1000 ms wait, not when the add request
        // finishes.
        delay(1000, { refresh(false) })
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelGroupMemberMainThread(delGroupMemberEvent: DelGroupMemberEvent) {
        mViewModel.delGroupMember(
            delGroupMemberEvent.memberId,
            delGroupMemberEvent.zcustomerid,
            delGroupMemberEvent.lawyerid
        )
        delay(1000, { refresh(false) })
    }


}
