/*
 * Shows a group's members in a six-column grid and opens a detail page when a member is tapped.
 * initView builds the adapter, attaches it with an empty view and requests the members for the
 * group_id extra of the host activity's intent. observe then passes the list from each
 * groupNumberList result to the adapter.
 */
package com.hyphenate.easeui.ui

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.adapter.GroupMemberAdapter
import com.hyphenate.easeui.jveaseui.viewmodel.ChatViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.bean.GroupMemberBean
import com.melsaza.basecomponent.common.JVProxyHelper
import kotlinx.android.synthetic.main.fragment_recycle_list.*

class GroupMemberFragment : BaseVmFragment<ChatViewModel>() {
    override fun layoutRes(): Int {
        return R.layout.fragment_recycle_list
    }

    override fun viewModelClass(): Class<ChatViewModel> {
        return ChatViewModel::class.java
    }


    private var mAdapter: GroupMemberAdapter? = null
    override fun observe() {
        super.observe()
        // The safe call means a result that arrives while mAdapter is still null is dropped rather
        // than crashing.
        mViewModel.groupNumberList.observe(viewLifecycleOwner, Observer { t -> mAdapter?.setNewData(t.list) })
    }

    override fun initView() {
        super.initView()
        recyclerView.layoutManager =GridLayoutManager(context,6)
        mAdapter= GroupMemberAdapter()
        recyclerView.adapter=mAdapter
        mAdapter!!.setEmptyView(layoutInflater.inflate(R.layout.include_empty,null))
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as GroupMemberBean
            // The hxid suffix selects which detail page is opened
            if(item.hxid.endsWith("x")){
                // The two suffix checks are separate, so an hxid ending in neither "x" nor "p"
                // opens nothing.
                JVProxyHelper.startLawyerDetail(item.lawyerid.toString(),0,item.hxid)
            }
            if(item.hxid.endsWith("p")){
                JVProxyHelper.startPsyDescsActivity(item.lawyerid.toString(),1,item.hxid)
            }
        }
        // Without a host activity or a group_id extra, no request is sent and only the empty view
        // is shown.
        activity?.intent?.getStringExtra("group_id")?.let { mViewModel.groupMemberResponseList(it) }
    }

    override fun initData() {
        super.initData()
    }
}
