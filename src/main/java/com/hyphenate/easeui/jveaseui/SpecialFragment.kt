/*
 * Shows a group's specialist list through a PersonInformation view. It loads company info when the
 * view is set up and reacts to view model results and bus events. Constructor values are copied
 * into mutable fields, saved to the instance state and restored from it, so a fragment recreated
 * with the empty constructor gets them back. Bus events trigger add, delete or detail requests on
 * PresonalViewModel, whose LiveData results refresh the view, show a toast or open a lawyer detail
 * screen in another package.
 */
package com.hyphenate.easeui.jveaseui

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.bean.GroupQyUser
import com.hyphenate.easeui.jveaseui.view.PersonInformation
import com.hyphenate.easeui.jveaseui.viewmodel.PresonalViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.bus.Bus
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.GroupPtUserBean

class SpecialFragment(
    groupId: String, id: String,
    dataX: ArrayList<GroupPtUserBean>?,
    companyName: String
) : BaseVmFragment<PresonalViewModel>() {
    /**
     * No-argument constructor for system recreation; the fields start empty and are refilled in
     * onCreate from the saved state.
     */
    constructor() : this("", "", null, "")

    private var groupId = groupId
    private var id = id
    private var dataX = dataX
    private var companyName = companyName

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restores the fields ahead of super.onCreate. A missing string keeps the current value,
        // but dataX is always replaced and becomes null if it is absent or not an ArrayList.
        savedInstanceState?.let {
            groupId = it.getString("groupId") ?: groupId
            id = it.getString("id") ?: id
            dataX = it.getSerializable("dataX") as? ArrayList<GroupPtUserBean>
            companyName = it.getString("companyName") ?: companyName
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("groupId", groupId)
        outState.putString("id", id)
        outState.putSerializable("dataX", dataX)
        outState.putString("companyName", companyName)
    }

    override fun layoutRes() = R.layout.fragmet_specia

    override fun observe() {
        super.observe()
        // Each emitted lawyer opens that lawyer's detail screen with fixed extras: type 0, vipCard
        // 11 and isgroup true.
        mViewModel.lawery.observe(this) {
            val intent = Intent()
            // This explicit component targets an activity in the com.melsaza.client package.
            // Both phone and hxid carry hxuserid.
            intent.component =
                ComponentName("com.melsaza.client", "com.melsaza.client.ui.lawyerdesc.LawyerDescsActivity")
            intent.putExtra("id",it.lawyer.id)
            intent.putExtra("type",0)
            intent.putExtra("phone",it.lawyer.hxuserid)
            intent.putExtra("hxid",it.lawyer.hxuserid)
            intent.putExtra("vipCard",11)
            intent.putExtra("isgroup",true)
            startActivity(intent)
        }
        mViewModel.success.observe(this) {
            it?.let {
                // The response carries success, msg and data. success equal to 1 refreshes the
                // item given by data; any other value skips the refresh, but the msg toast still
                // shows.
                val success = it["success"].asInt
                val msg = it["msg"].asString

                if (success == 1) {

                    val data = it["data"].asInt
                    requireView().findViewById<PersonInformation>(R.id.person_info).setRefreshItem(data)
                }
                showToast(msg)
            }
        }
        // Same response shape as success, but the refresh here takes no item value.
        mViewModel.success2.observe(this) {
            it?.let {
                val success = it["success"].asInt
                val msg = it["msg"].asString
                if (success == 1) {
                    requireView().findViewById<PersonInformation>(R.id.person_info).setRefreshItem()
                }
                showToast(msg)
            }
        }
        mViewModel.companyInfo.observe(this@SpecialFragment) {
            // Hands the member list, the received company info and this user id to the view
            // together.
            requireView().findViewById<PersonInformation>(R.id.person_info).setRefresh(dataX, it, id)
        }

        Bus.observe<GroupQyUser>("group_user_delete")
            .observe(this) {
                // When lawery is true, the member is deleted by memberId, and nothing happens if
                // memberId is null. Otherwise the user is added to the group, passing three empty
                // strings and the item id as a string.
                if (it.lawery){
                    it.memberId?.let { it1 ->
                        mViewModel.delGroupQyUser(it1.toString(),1,groupId,it.hxuserid)
                    }
                }else{
                    mViewModel.addGroupQyUser(groupId,it.hxuserid,1,groupId,it.hxuserid,
                        "","","",it.id.toString(),1)
                }

            }
        Bus.observe<GroupQyUser>("item_group_user_delete")
            .observe(this) {
                // This event only requests the detail of the lawyer with the item's id.
                mViewModel.getLawyerDetail(it.id)
            }
    }

    override fun initView() {
        super.initView()
        // Loads company info by name and group id once the view is set up; the companyInfo
        // observer then fills the view.
        mViewModel.companyInfo(companyName, groupId)
    }

    override fun viewModelClass() = PresonalViewModel::class.java
}
