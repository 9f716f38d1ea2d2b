/*
 * Shows a company's lawyers in a horizontal list inside a dialog and sends a tap either to a
 * one-to-one consultation or to the group chat. Building the view asks the view model for company
 * info by companyname and groupHxId, and the observer of that result fills the adapter. A tagged
 * entry calls createConversation with the client's identity and the last location received on the
 * event bus; the consult result then opens the returned chat. Untagged entries open the groupHxId
 * chat directly, and either way the dialog closes a second later.
 */
package com.melsaza.lawyerclient.ui.home.dialog

import android.view.View
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.location.BDLocation
import com.hyphenate.easeui.utils.LauchWay
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.adapter.LawyerListAdapter
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.basecomponent.bean.GroupCompanyInfo
import com.melsaza.basecomponent.bean.LawyerHeadInfo
import com.melsaza.basecomponent.dialog.viewmodel.LawyerViewModel
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.delay
import com.melsaza.lawyerclient.JLApplication
import com.melsaza.lawyerclient.R

class GroupDialog2(val companyname: String = "", val groupHxId: String = "") : BaseVmDialog<LawyerViewModel>(), View.OnClickListener {
    var companyInfoList: ArrayList<GroupCompanyInfo> = arrayListOf()
    var lawyerData: ArrayList<LawyerHeadInfo> = arrayListOf()
    val lawyerListAdapter = LawyerListAdapter()
    override fun viewModelClass(): Class<LawyerViewModel> = LawyerViewModel::class.java
    override fun layoutRes(): Int = R.layout.dialog_group
    /**
     * Replaced by each location posted under the "baidu_location" key. Until one arrives it stays
     * a default-constructed BDLocation, and its province, city, district and town are what
     * createConversation receives.
     */
    private var location: BDLocation = BDLocation()
    override fun initView() {
        super.initView()
        requireView().findViewById<ImageView>(R.id.iv_button_lawyer).setOnClickListener(this)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.rc_head_lawyer).layoutManager = linearLayoutManager
        // The request is fired before the adapter is attached. The list is filled only when the
        // companyInfo observer runs.
        mViewModel.companyInfo(companyname, groupHxId)
        requireView().findViewById<RecyclerView>(R.id.rc_head_lawyer).adapter = lawyerListAdapter
        lawyerListAdapter.setOnItemChildClickListener { adapter, view, position ->
            // Tagged entries start a one-to-one consultation, the others open the group chat
            if ((adapter.data[position] as LawyerHeadInfo).tag) {
                mViewModel.createConversation((adapter.data[position] as LawyerHeadInfo).hxuserid,
                        UserInfoStore.getUserId()!!,
                        UserInfoStore.getClinetHXId(),
                        UserInfoStore.getClientName()
                        ,
                        2,
                        (adapter.data[position] as LawyerHeadInfo).id.toString(),
                        0,
                        location.province,
                        location.city,
                        location.district,
                        location.town)
            } else {
                LauchWay.goChat(groupHxId, "")
            }
            // Dismissal waits one second after either branch instead of closing at once.
            delay(1000) {
                dismiss()
            }
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.consult.observe(this,
                Observer {
                    if (it == null) {
                        return@Observer
                    }
                    // Reads group_id and group_Name from the consult reply as strings to open that
                    // chat.
                    LauchWay.goChat(it["group_id"].asString, it["group_Name"].asString)
                })
        LiveEventBus.get("baidu_location", BDLocation::class.java).observe(this,
                Observer {
                    location = it
                })

        mViewModel.companyInfo.observe(this,
                Observer {
                    // Each emission is appended, so earlier company results are scanned again on
                    // every later emission.
                    companyInfoList.add(it)
                    companyInfoList.size
                    for (i in companyInfoList) {
                        for (j in i.data.lawyers) {
                            if (j.ismain == "1") {
                                // Each main lawyer (ismain "1") clears the list first, so only the
                                // last main lawyer found across all stored results survives,
                                // followed by the application-wide entry. For example, main
                                // lawyers A then B leave [B, app entry]. Main entries get tag
                                // false, so tapping one opens the group chat.
                                lawyerData.clear()
                                lawyerData.add(LawyerHeadInfo(j.id, j.hxuserid, j.phone, j.headimage, j.name,false))
                                lawyerData.add(JLApplication.appLawyerHeadInfo!!)
                            }
                        }
                    }
                    // If no lawyer has ismain "1", the list is passed on unchanged, which means
                    // empty on the first emission.
                    lawyerListAdapter.setNewData(lawyerData)


                })
    }



    /**
     * Only the close button is handled, and it just dismisses.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_button_lawyer -> {
                dismiss()
            }
        }
    }
}
