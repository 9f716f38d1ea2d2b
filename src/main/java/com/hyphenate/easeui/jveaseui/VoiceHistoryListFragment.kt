/*
 * Paged list of a group's voice file log. The group id is read from the fragment arguments. Each
 * refresh asks the view model for that group's log, and a tap opens VoicePlayActivity with the
 * tapped HistoryVoiceBean.
 */
package com.hyphenate.easeui.jveaseui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.easeui.jveaseui.adapter.HistoryVoiceAdapter
import com.hyphenate.easeui.jveaseui.viewmodel.VoiceViewModel
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.HistoryVoiceBean
import com.melsaza.basecomponent.core.ActivityHelper

class VoiceHistoryListFragment : BaseListViewFragment<HistoryVoiceBean, VoiceViewModel>() {
    companion object {
        const val DATA_GROUP_ID = "data_group_id"
    }

    private var groupId: String? = null

    override fun viewModelClass(): Class<VoiceViewModel> = VoiceViewModel::class.java

    override fun initView() {
        super.initView()
        // The id arrives as an Int argument but is kept as text. An absent key gives "0", and a
        // missing arguments bundle gives "null", so the let in refresh runs once initView has run.
        groupId = arguments?.getInt(DATA_GROUP_ID, 0).toString()
    }

    override fun refresh(loadMore: Boolean) {
        groupId?.let { mViewModel.getGroupBuyFileLog(loadMore, it) }
    }

    override fun getAdapter(): HistoryVoiceAdapter = HistoryVoiceAdapter()

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        super.onItemClick(adapter, view, position)
        // The item is passed under data_bean, the key VoicePlayActivity declares as DATA_BEAN.
        val item = adapter?.getItem(position) as HistoryVoiceBean
        ActivityHelper.start(VoicePlayActivity::class.java, mapOf("data_bean" to item))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
