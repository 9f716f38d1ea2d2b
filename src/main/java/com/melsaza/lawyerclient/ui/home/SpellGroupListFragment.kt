/*
 * Lists the members or service contacts of one group, and for the service type opens a chat when a
 * contact is picked. Its settings come from the constructor and are saved to and restored from the
 * instance state. refresh chooses a view-model request based on type and vip. observe links a
 * global connect_user event to a consult request, and the result of that request starts the chat.
 * The base list fragment drives refresh, load-more and the adapter built by getAdapter.
 */
package com.melsaza.lawyerclient.ui.home

import android.os.Bundle
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSONObject
import com.hyphenate.easeui.utils.LauchWay
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.XLog
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.SpellGroupUserBean
import com.melsaza.lawyerclient.ui.home.adapter.SpellGroupUserAdapter
import com.melsaza.lawyerclient.ui.home.decoration.SpellGroupListDecoration
import com.melsaza.lawyerclient.ui.home.viewmodel.AllSpellGroupViewModel

/**
 * All settings come from the constructor, not from arguments, and are kept in the saved state
 * when the screen is recreated.
 */
class SpellGroupListFragment(
    groupid: String,
    type: Int,
    vip: Int,
) : BaseListViewFragment<SpellGroupUserBean, AllSpellGroupViewModel>() {
    /**
     * Used when the system recreates the fragment, and onCreate then overwrites these defaults
     * from the saved state.
     */
    constructor() : this("", TYPE_USER, 0)

    private var groupid = groupid
    private var type = type
    private var vip = vip

    companion object {
        const val TYPE_USER = 0
        const val TYPE_SERVICE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // Each key falls back to the current value if it is missing from the bundle.
            groupid = it.getString("groupid") ?: groupid
            type = it.getInt("type", type)
            vip = it.getInt("vip", vip)
        }
        // Restoring before super.onCreate puts the restored values in place before the base class
        // runs its own setup.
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
            // With no lawyerId stored, a user-type refresh makes no request.
            UserInfoStore.lawyerId?.let {
                // These are the same six vip values that give SGVPFragment its four-tab layout,
                // and here they switch to the QY customer request.
                if (vip == 10 || vip == 11 || vip == 18 || vip == 20 || vip == 23 || vip == 24) {
                    getMViewModel().getQYGroupCustomer(groupid,
                        it,
                        UserInfoStore.userHxId, loadMore)
                } else {
                    getMViewModel().getGroupCustomer(groupid,
                        it,
                        UserInfoStore.userHxId, loadMore)
                }
            }
        } else {
            getMViewModel().groupMemberResponseListN(loadMore, groupid)
        }
    }

    override fun observe() {
        super.observe()
        LiveEventBus.get("connect_user", SpellGroupUserBean::class.java)
            .observe(this, Observer { data ->
                if (type == TYPE_SERVICE) {
                    XLog.d("okhttp", "找客服")
                    UserInfoStore.lawyerId?.let {
                        if (data != null) {
                            showProgressDialog(R.string.request_wait)
                            getMViewModel().addLawyerKuFuConsult("${data.kefuid}",
                                data.hxid,
                                it, UserInfoStore.userHxId)
                        }
                    }
                }
            })
        // The progress dialog is dismissed for a null result too, and only a non-null result opens
        // the chat with the kefu_phone value.
        getMViewModel().service.observe(this) { data: JSONObject? ->
            dismissProgressDialog()
            data?.apply {
                LauchWay.goChat("${this["kefu_phone"]}", true)
            }
        }

    }

    /**
     * Paging is turned on only for the user list.
     */
    override fun openLoadMore(): Boolean {
        return type == TYPE_USER
    }


    override fun initView() {
        super.initView()
        getMRecyclerView().addItemDecoration(SpellGroupListDecoration(context))
    }


    override fun getAdapter(): JVBaseAdapter<SpellGroupUserBean> {
        return SpellGroupUserAdapter(type)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun viewModelClass(): Class<out AllSpellGroupViewModel> =
        AllSpellGroupViewModel::class.java
}
