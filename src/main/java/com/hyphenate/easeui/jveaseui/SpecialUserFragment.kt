/*
 * Shows a group's member list for one company and lets members be added or removed. initView asks
 * the view model for company info. The companyInfo result is then combined with dataX to fill the
 * person_list view. GroupUser events posted on the "group_user_yao" bus start either a delete or
 * an add call. The two JSON result streams refresh the list and toast the server's msg. hxId
 * carries the target of a delete over to the success2 handler.
 */
package com.hyphenate.easeui.jveaseui

import android.os.Bundle
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.bean.GroupUser
import com.hyphenate.easeui.jveaseui.view.PersonInfoUsermation
import com.hyphenate.easeui.jveaseui.viewmodel.PresonalViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.GroupPtUserBean
import com.melsaza.basecomponent.store.UserInfoStore

class SpecialUserFragment(
    groupId: String,
    id: String,
    dataX: java.util.ArrayList<GroupPtUserBean>?,
    companyName: String
) : BaseVmFragment<PresonalViewModel>() {
    /**
     * The system recreates the fragment through this no-argument constructor, so the fields start
     * empty and are filled from the saved state in onCreate.
     */
    constructor() : this("", "", null, "")

    private var groupId = groupId
    private var id = id
    private var dataX = dataX
    private var companyName = companyName

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // The strings keep their constructor value when a key is missing. dataX is assigned
            // directly, so a missing or differently typed entry leaves it null.
            groupId = it.getString("groupId") ?: groupId
            id = it.getString("id") ?: id
            dataX = it.getSerializable("dataX") as? java.util.ArrayList<GroupPtUserBean>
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

    /**
     * Only the delete branch of the bus observer sets this; the success2 handler compares it with
     * the logged-in user id.
     */
    private var hxId: String? = ""

    override fun viewModelClass(): Class<PresonalViewModel> = PresonalViewModel::class.java

    override fun layoutRes(): Int = R.layout.fragmet_specia_user

    override fun initView() {
        super.initView()
        mViewModel.companyInfo(companyName, groupId)
    }

    override fun observe() {
        super.observe()
        mViewModel.success.observe(this) {
            it?.let { json ->
                val success = json.get("success").asInt
                val msg = json["msg"].asString
                // Only success == 1 touches the list, and the returned data Int goes to
                // setRefreshItem; the msg toast is shown whatever the value.
                if (success == 1) {
                    val data = json["data"].asInt
                    view!!.findViewById<PersonInfoUsermation>(R.id.person_list)
                        .setRefreshItem(data)
                }
                showToast(msg)
            }
        }

        mViewModel.success2.observe(this) {
            it?.let { json ->
                val success = json["success"].asInt
                val msg = json["msg"].asString
                if (success == 1) {
                    view!!.findViewById<PersonInfoUsermation>(R.id.person_list)
                        .setRefreshItem()
                }
                // When hxId equals the logged-in user's id, PersonalInfoActivity is also closed.
                if (hxId == UserInfoStore.getUserId()) {
                    ActivityHelper.finish(PersonalInfoActivity::class.java)
                }
                showToast(msg)
            }
        }
        mViewModel.companyInfo.observe(this) {
            view!!.findViewById<PersonInfoUsermation>(R.id.person_list)
                .setRefresh(dataX, it)
        }
        LiveEventBus.get("group_user_yao", GroupUser::class.java).observe(this) {
            // There are three cases: lawery set with a memberId requests a delete, lawery set
            // without one does nothing, and lawery unset requests an add. The add call passes
            // groupId and hxuserid twice each.
            if (it.lawery) {
                if (it.memberId != null) {
                    hxId = it.id.toString()
                    mViewModel.delGroupQyUser(
                        it.memberId.toString(), 0, groupId, it.hxuserid
                    )
                }
            } else {
                mViewModel.addGroupQyUser(
                    groupId, it.hxuserid, 0, groupId,
                    it.hxuserid, it.companyname, it.actname, it.duty, it.id.toString(), 0
                )
            }
        }
    }

}
