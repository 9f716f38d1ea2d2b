/*
 * Shows a paged list of a group's members and lets a signed-in user open a private chat with one
 * of them. The three constructor values are copied into fields, saved in onSaveInstanceState and
 * read back in onCreate, so refresh, openLoadMore and getAdapter work from the restored values.
 * refresh picks one of three view-model loads by type and vip, and the results fill the base list.
 * observe turns chat-creation and service answers into a jump to the chat screen. A text posted on
 * the "FilterUserSearch" bus reloads the list filtered by that text.
 */
package com.hyphenate.easeui.ui

import android.os.Bundle
import com.hyphenate.easeui.R
import com.hyphenate.easeui.adapter.PersonalGroupUserAdapter
import com.hyphenate.easeui.jveaseui.viewmodel.AddAdminUserViewModel
import com.hyphenate.easeui.utils.AddAdminUserListDecoration
import com.hyphenate.easeui.utils.LauchWay
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.SpellGroupUserBean
import com.melsaza.basecomponent.store.checkLogin
import com.melsaza.basecomponent.store.UserInfoStore

/**
 *  群成员列表
 *
 */
class PersonalGroupUserListFragment(groupid:String, type:Int, vip:Int) : BaseListViewFragment<SpellGroupUserBean,AddAdminUserViewModel>() {
    /**
     * No-argument form for recreation by the system: empty group id, TYPE_USER and vip 0, which
     * onCreate then replaces from saved state when there is any.
     */
    constructor() : this("", TYPE_USER, 0)

    private var groupid = groupid
    private var type = type
    private var vip = vip

    private var mItem: SpellGroupUserBean? = null

    companion object{
        const val TYPE_SERVICE = 1

        const val TYPE_USER = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restores the fields ahead of super.onCreate; a missing group id keeps the current value
        // through the elvis fallback, and missing ints keep theirs through the default argument.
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
        // Member lists need a stored user id, or nothing loads; service lists load without one.
        // For example, vip 18 goes to getQYGroupCustomer with the user's Hx id, vip 0 goes to
        // getGroupCustomer with empty search text.
        if (type == TYPE_USER){
            if (vip==10||vip==11||vip==18||vip==20||vip==23||vip==24){
                // Inside apply, this is the user id string.
                UserInfoStore.getUserId()?.apply { mViewModel.getQYGroupCustomer(groupid, this, UserInfoStore.getUserHxId(), loadMore) }
            }else{
                UserInfoStore.getUserId()?.apply { mViewModel.getGroupCustomer(groupid,"",loadMore) }
            }
        }else{
            mViewModel.groupMemberResponseListN(loadMore, groupid)
        }
    }

    override fun viewModelClass(): Class<out AddAdminUserViewModel> = AddAdminUserViewModel::class.java

    override fun observe() {
        super.observe()
        // Any answer closes the progress dialog opened on the add tap. Only a chat that was made
        // opens, and then the list closes.
        mViewModel.consultPersonal.observe(this){
            dismissProgressDialog()
            it?.apply {
                LauchWay.goChat(get("group_id").asString,get("group_Name").asString)
                activity?.finish()
            }
        }

        // A search always reloads from the first page (loadMore false) through getGroupCustomer,
        // whatever the type or vip.
        LiveEventBus.get("FilterUserSearch", String::class.java).observe(this){
            UserInfoStore.getUserId()?.apply {
                mViewModel.getGroupCustomer(groupid, it,false)
            }
        }

        // The service answer opens a chat keyed by the string form of the kefu_phone entry.
        mViewModel.service.observe(this) {
            dismissProgressDialog()
            it?.apply {
                LauchWay.goChat("${get("kefu_phone")}", true)
            }
        }
    }

    /**
     * Only member lists page; service lists load once.
     */
    override fun openLoadMore(): Boolean = type == TYPE_USER

    override fun initView() {
        super.initView()
        mRecyclerView.addItemDecoration(AddAdminUserListDecoration(context))
        // A tap on the add button asks for login first, then sends the tapped member's name, hxid
        // and id with the current user's id, Hx id and client name; the answer comes back on
        // consultPersonal.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_add_user_personal) {
                checkLogin {
                    showProgressDialog(R.string.wait)
                    (adapter.getItem(position) as? SpellGroupUserBean)?.apply {
                        mItem = this
                        UserInfoStore.getUserId()?.apply {
                            mViewModel.createAdminPrivateLawyerChat(this,
                                name,
                                hxid,
                                "",
                                UserInfoStore.getUserId()!!,
                                UserInfoStore.getUserHxId(),
                                UserInfoStore.getClientName(),
                                "46",
                                id.toString(),
                                0,
                                "",
                                "",
                                "",
                                "",
                                0,
                                "")
                        }
                    }

                }
            }
        }
    }

    /**
     * Type is passed so the adapter can draw rows by list kind; it is read when the adapter is
     * built.
     */
    override fun getAdapter(): JVBaseAdapter<SpellGroupUserBean> = PersonalGroupUserAdapter(this.type)

    override fun onDestroy() {
        super.onDestroy()
    }
}
