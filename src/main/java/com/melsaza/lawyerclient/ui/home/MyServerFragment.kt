/*
 * Shows the signed-in user's groups as a vertical list and opens MyEnterpriseActivity for a group
 * when a child view of its row is clicked. initView sets up the RecyclerView and asks the view
 * model for the list keyed by the stored user hx id. The result comes back through
 * spellGroupMutableList in observe, where it is filtered and handed to the shared mAdapter.
 */
package com.melsaza.lawyerclient.ui.home

import androidx.recyclerview.widget.LinearLayoutManager

import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.GroupListInfo
import com.melsaza.lawyerclient.ui.home.adapter.MyServerFirmAdapter
import com.melsaza.lawyerclient.ui.home.viewmodel.MyServerFirmViewModel
import kotlinx.android.synthetic.main.activity_server.*

class MyServerFragment : BaseVmFragment<MyServerFirmViewModel>() {

    var mAdapter = MyServerFirmAdapter()

    override fun layoutRes(): Int = R.layout.activity_server

    override fun viewModelClass() = MyServerFirmViewModel::class.java

    override fun initView() {
        super.initView()
        val manage = LinearLayoutManager(context)
        manage.orientation = LinearLayoutManager.VERTICAL
        rc_server_firm.layoutManager = manage
        rc_server_firm.adapter = mAdapter
        // The request is sent only once, here; the data arrives later through the observer
        // registered in observe.
        mViewModel.getLawyerZGroupList(UserInfoStore.getUserHxId())
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as GroupListInfo
            // Passes the clicked group's hxgroupid under the key "groupId".
            ActivityHelper.start(MyEnterpriseActivity::class.java, mapOf("groupId" to item.hxgroupid))
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.spellGroupMutableList.observe(this) {
            // Builds fresh GroupListInfo objects holding only id, vip and hxgroupid.
            val mList = mutableListOf<GroupListInfo>()
            // Only groups of these VIP levels are shown
            val filterList = it.filter { value ->
                value.vip == 10 || value.vip == 11 || value.vip == 18 || value.vip == 20 || value.vip == 23 || value.vip == 24
            }
            for (data in filterList) {
                mList.add(GroupListInfo(data.id, data.vip, data.hxgroupid))
            }
            // Replaces the whole list, so a result with no matching vip values clears it.
            mAdapter.setNewData(mList)
        }
    }

}
