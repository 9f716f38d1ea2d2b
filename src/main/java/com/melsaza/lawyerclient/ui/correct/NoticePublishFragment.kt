/*
 * Plugs community-correction notices into the shared paged-list fragment. It supplies the adapter
 * and the view model, turns each refresh or load-more request into a getNoticeList call, and
 * switches load more on.
 */
package com.melsaza.lawyerclient.ui.correct

import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.bean.CorrectNotice
import com.melsaza.lawyerclient.ui.correct.adapter.NoticePublishAdapter
import com.melsaza.lawyerclient.ui.correct.viewmodel.NoticeViewModes

/**
 * Paged list of the community-correction notices; a tap opens the notice in DetailActivity.
 */
class NoticePublishFragment : BaseListViewFragment<CorrectNotice, NoticeViewModes>() {
    override fun getAdapter() = NoticePublishAdapter()

    override fun viewModelClass() = NoticeViewModes::class.java

    override fun refresh(loadMore: Boolean) {
        mViewModel.getNoticeList(loadMore)
    }

    override fun openLoadMore() = true

    override fun initView() {
        // The click listener is attached after super.initView; mAdapter is used null-safely, so a
        // null adapter just means no tap handling.
        super.initView()
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            ActivityHelper.start(
                DetailActivity::class.java,
                mapOf("key_bean" to adapter.getItem(position) as CorrectNotice, "key_title" to DetailActivity.TITLE_NOTICE)
            )
        }
    }
}
