/*
 * Paged system message list with load-more enabled. refresh hands each page request to the view
 * model. Tapping a message whose text holds a link opens it in PdfActivity.
 */
package com.hyphenate.easeui.jveaseui

import com.hyphenate.easeui.jveaseui.adapter.SystemMessageAdapter
import com.hyphenate.easeui.jveaseui.viewmodel.SystemMessageViewModel
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bean.SystemMessage
import com.melsaza.basecomponent.core.ActivityHelper

class SystemMessageFragment: BaseListViewFragment<SystemMessage, SystemMessageViewModel>() {
    override fun viewModelClass(): Class<SystemMessageViewModel> = SystemMessageViewModel::class.java

    override fun refresh(loadMore: Boolean) {
        mViewModel.getSystemMessage(loadMore)
    }

    override fun getAdapter(): SystemMessageAdapter = SystemMessageAdapter()

    override fun openLoadMore(): Boolean = true

    override fun initView() {
        super.initView()
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as SystemMessage
            // Messages without "http" in tcontent do nothing when tapped. The viewer type comes
            // from the ending: a link ending in pdf gives "pdf", and one ending in docx keeps
            // "doc".
            if(item.tcontent.contains("http")){
                var type = "doc"
                if(item.tcontent.endsWith("pdf")){
                    type = "pdf"
                }
                ActivityHelper.start(PdfActivity::class.java,
                    mapOf("code" to item.tcontent, "type" to type)
                )
            }
        }
    }
}
