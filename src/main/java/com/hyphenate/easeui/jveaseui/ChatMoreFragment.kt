/*
 * Shows the fixed list that ChatMoreViewModel.getData returns. Refresh and load-more load the same
 * list. Tapping any item opens a ReportDialog in the parent fragment manager, whichever item is
 * tapped.
 */
package com.hyphenate.easeui.jveaseui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.easeui.jveaseui.adapter.ChatMoreAdapter
import com.hyphenate.easeui.jveaseui.dialog.ReportDialog
import com.hyphenate.easeui.jveaseui.viewmodel.ChatMoreViewModel
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.CommBean

class ChatMoreFragment : BaseListViewFragment<CommBean, ChatMoreViewModel>() {
    override fun refresh(loadMore: Boolean) {
        // loadMore is ignored; setNewData replaces the adapter's contents with the whole list each
        // time.
        mAdapter?.setNewData(mViewModel.getData())

    }

    override fun getAdapter(): ChatMoreAdapter {
        return ChatMoreAdapter()
    }

    override fun viewModelClass(): Class<ChatMoreViewModel> {
        return ChatMoreViewModel::class.java
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        // The tapped position is not used, so every item opens the same report dialog.
        val dialog = ReportDialog()
        dialog.show(parentFragmentManager)
    }

}
