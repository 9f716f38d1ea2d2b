/*
 * Shows either a group's customers or its service members, depending on type, so one can be picked
 * for the group groupid. For customer lists the vip code decides which view-model query is used.
 * Tapping a row's add button posts the bean on "add_user_item" and finishes the host activity.
 * groupid, type and vip are saved in the instance bundle and read back before super.onCreate.
 */
package com.hyphenate.easeui.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import com.hyphenate.easeui.R
import com.hyphenate.easeui.adapter.AddAdminUserAdapter
import com.hyphenate.easeui.jveaseui.viewmodel.AddAdminUserViewModel
import com.hyphenate.easeui.utils.AddAdminUserListDecoration
import com.hyphenate.easeui.utils.LauchWay
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.SpellGroupUserBean
import com.melsaza.basecomponent.store.checkLogin
import com.melsaza.basecomponent.store.UserInfoStore

class AddAdminUserListFragment(
    groupid: String, type: Int, vip: Int
) : BaseListViewFragment<SpellGroupUserBean, AddAdminUserViewModel>() {
    /**
     * Recreation default: the customer list with vip 0, which falls into the plain
     * getGroupCustomer branch.
     */
    constructor() : this("", TYPE_USER, 0)

    private var groupid = groupid
    private var type = type
    private var vip = vip

    companion object {
        const val TYPE_USER = 0
        const val TYPE_SERVICE = 1
    }
    var mItem:SpellGroupUserBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            groupid = it.getString("groupid") ?: groupid
            type = it.getInt("type", type)
            vip = it.getInt("vip", vip)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("groupid", groupid)
        outState.putInt("type", type)
        outState.putInt("vip", vip)
    }

    override fun refresh(loadMore: Boolean) {

        if (type == TYPE_USER) {
            // For vip codes 10, 11, 18, 20, 23 and 24, the query takes the user id and the chat
            // id. Every other code, for example 0, uses getGroupCustomer with an empty filter. In
            // both branches nothing is requested when there is no user id.
            if (vip == 10 || vip == 11 || vip == 18 || vip == 20 || vip == 23 || vip == 24) {
                UserInfoStore.getUserId()?.let {
                    mViewModel.getQYGroupCustomer(
                        groupid, it, UserInfoStore.getUserHxId(), loadMore
                    )
                }
            } else {
                UserInfoStore.getUserId()?.let { mViewModel.getGroupCustomer(groupid, "", loadMore) }
            }
        } else {
            // Service members are fetched without checking for a logged-in user.
            mViewModel.groupMemberResponseListN(loadMore, groupid)
        }

    }

    override fun observe() {
        super.observe()
        // Search text always runs getGroupCustomer from the first page, whatever the vip code or
        // type.
        LiveEventBus.get("FilterUserSearch", String::class.java).observe(this, Observer { itBus ->
            if (UserInfoStore.getUserId() != null) {
                mViewModel.getGroupCustomer(groupid, itBus, false)
            }
        })
        mViewModel.service.observe(this) {
            this.dismissProgressDialog()
            if (it!=null) {
                // Opens the chat with the "kefu_phone" entry of the result map, turned into a
                // string.
                LauchWay.goChat("${it["kefu_phone"]}", true)
            }
        }

    }

    /**
     * Paging is on only for customer lists.
     */
    override fun openLoadMore(): Boolean = type == TYPE_USER

    override fun initView() {
        super.initView()
        mRecyclerView.addItemDecoration(AddAdminUserListDecoration(context))

        // Posts the chosen bean and closes the screen right away; the progress dialog is shown but
        // not dismissed here.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_add_user) {
                checkLogin {
                    showProgressDialog(R.string.wait)

                    (adapter.getItem(position))?.run {
                        if (this is SpellGroupUserBean) {
                            mItem = this
                            LiveEventBus.get("add_user_item", SpellGroupUserBean::class.java)
                                .post(this)
                            activity?.finish()
                        }

                    }

                }
            }
        }
    }

    override fun getAdapter(): JVBaseAdapter<SpellGroupUserBean> {
        // The adapter gets the same type value, so its rows follow the chosen list.
        return AddAdminUserAdapter(type)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun viewModelClass(): Class<out AddAdminUserViewModel> = AddAdminUserViewModel::class.java
}
