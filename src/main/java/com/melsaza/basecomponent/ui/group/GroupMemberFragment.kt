/*
 * Shows a group's member list with search and paged loading, and returns the nickname of the
 * member the user taps. `initView` reads the group id and the "ext" type from the arguments, and
 * both the search callback and `refresh` send them to the view model. The fragment registers with
 * EventBus in `onCreate` and unregisters in `onDestroy`, so add and delete member events only
 * reach it between those calls. Each such event is passed to the view model, and the first page is
 * reloaded after a delay of 1000. Tapping a member posts `MemberNameEvent` and finishes
 * `GroupMemberActivity`.
 */
package com.melsaza.basecomponent.ui.group

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melsaza.basecomponent.adapter.GroupMemberListAdapter
import com.melsaza.basecomponent.base.BaseMemberListView2Fragment
import com.melsaza.basecomponent.bean.Member2
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.event.AddGroupMemberEvent
import com.melsaza.basecomponent.event.DelGroupMemberEvent
import com.melsaza.basecomponent.event.MemberNameEvent
import com.melsaza.basecomponent.util.delay
import com.melsaza.basecomponent.viewmodel.ATMemberViewModel2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupMemberFragment : BaseMemberListView2Fragment<Member2, ATMemberViewModel2>() {

    private var groupId: String? = null
    /**
     * True only for the first request after a non-load-more refresh; `refresh` clears it after
     * each request it sends.
     */
    var isMemberAll = true

    companion object {
        const val DATA_GROUP_ID = "data_group_id"

        const val IS_MIAN = "ismain"
        const val GROUP_VIP_CARD = "vipCard"
        const val GROUP_HX_ID = "group_hx_id"
        const val COMPANY_NAME = "companyname"
    }

    /**
     * Page number for search requests; nothing in this class changes it, so a search asks for page
     * 1.
     */
    var index:Int = 1

    /**
     * Last search text, set by the search callback.
     */
    var nickName=""



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard stops a second `onCreate` on the same instance from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Set in `initView` from the "ext" argument, or -1 when it is absent; it stays null if there
     * are no arguments.
     */
    var grouptype:Int? = -1

    override fun initView() {
        super.initView()
        grouptype = arguments?.getInt("ext",-1)
        groupId = arguments?.getString(DATA_GROUP_ID, "")
        setTitleSearch()
        // Each search stores the text in `nickName` and asks for page `index` of members filtered
        // by that text.
        setInterface(object :TestInterface{
            override fun onClick(content:String){
                nickName=content
                mViewModel.getGroupMember(index, groupId!!, content,grouptype!!)
            }

            override fun refresh() {
            }

        })


    }

    /**
     * For example, `refresh(false)` sends `isMemberAll` true and then clears it, so a later
     * `refresh(true)` sends false; no request is made while `groupId` is null.
     */
    override fun refresh(isLoadMore: Boolean) {
        if (!isLoadMore) {
            isMemberAll = true
        }
        groupId?.let {
            mViewModel.getGroupMember(it, isLoadMore, isMemberAll, grouptype!!)
            isMemberAll = false
        }
    }

    override fun viewModelClass(): Class<ATMemberViewModel2> {
        return ATMemberViewModel2::class.java
    }

    override fun getAdapter(): GroupMemberListAdapter {
        return GroupMemberListAdapter()
    }

    /**
     * The item's nickname goes back through EventBus before the hosting activity is closed.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        val member= adapter?.getItem(position) as Member2
        EventBus.getDefault().post(MemberNameEvent(member.nickname))
        ActivityHelper.finish(GroupMemberActivity::class.java)

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onAddGroupMemberMainThread(addGroupMemberEvent: AddGroupMemberEvent) {
        // The id is the customer mobile plus a suffix picked by `istype`: 0 adds "y", 1 adds "x",
        // 3 adds "k", and any other type gives "". For example, mobile "abc" with type 1 becomes
        // "abcx".
        val memberId = when (addGroupMemberEvent.istype) {
            0-> {
                addGroupMemberEvent.customerMobile+"y"
            }
            1-> {
                addGroupMemberEvent.customerMobile+"x"
            }
            3-> {
                addGroupMemberEvent.customerMobile+"k"
            }
            else -> {
                ""
            }
        }
        mViewModel.addGroupMember(groupId!!, memberId,addGroupMemberEvent.istype)
                // The first page is reloaded after a delay of 1000 rather than straight after the
                // add request.
                delay(1000) {
                    refresh(false)
                }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    open fun onDelGroupMemberMainThread(delGroupMemberEvent: DelGroupMemberEvent) {
        // Only the three ids from the event are sent; the list is then reloaded from page 1 after
        // the same delay.
        mViewModel.delGroupMember(
            delGroupMemberEvent.memberId,
            delGroupMemberEvent.zcustomerid,
            delGroupMemberEvent.lawyerid,
        )

            delay(1000) {
                refresh(false)
            }

    }

    /**
     * Returns true to turn on load more for the base list.
     */
    override fun openLoadMore(): Boolean {
        return true
    }



}
