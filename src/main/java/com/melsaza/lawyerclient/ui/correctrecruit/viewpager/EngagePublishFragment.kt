/*
 * Shows the paged recruitment list from CorrectLawyerViewModel and opens DetailActivity for a
 * tapped item. Besides the base list observers, it listens on the bus key refresh_engage, so other
 * screens can make this list reload by posting true there.
 */
package com.melsaza.lawyerclient.ui.correctrecruit.viewpager

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.bus.Bus
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.bean.EngagePublish
import com.melsaza.lawyerclient.ui.correct.DetailActivity
import com.melsaza.lawyerclient.ui.correctrecruit.adapter.EngagePublishAdapter
import com.melsaza.lawyerclient.ui.correctrecruit.viewmodel.CorrectLawyerViewModel

class EngagePublishFragment : BaseListViewFragment<EngagePublish, CorrectLawyerViewModel>() {
    override fun getAdapter() = EngagePublishAdapter()

    override fun viewModelClass() = CorrectLawyerViewModel::class.java

    override fun refresh(loadMore: Boolean) {
        mViewModel.getCotRecruitMentList(loadMore)
    }

    override fun observe() {
        super.observe()
        // A posted false is ignored; true reloads by calling refresh with loadMore false rather
        // than appending a page.
        Bus.observe<Boolean>("refresh_engage", this) {
            if (it) {
                //刷新数据
                refresh(false)
            }
        }
    }

    override fun openLoadMore() = true

    /**
     * The cast assumes the adapter holds EngagePublish items, which matches the
     * EngagePublishAdapter returned by getAdapter.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        // DetailActivity gets the tapped item under "key_bean" and TITLE_ENGAGE under "key_title".
        ActivityHelper.start(DetailActivity::class.java, mapOf(Pair(
            "key_bean",
            adapter?.getItem(position) as EngagePublish
        ), Pair("key_title", DetailActivity.TITLE_ENGAGE)))
    }
}
