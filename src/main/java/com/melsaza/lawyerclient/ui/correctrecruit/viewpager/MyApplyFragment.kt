/*
 * Shows the list from getCotLawApplyList on MyApplyViewModel as a paged list in a MyApplyAdapter,
 * with load-more enabled.
 */
package com.melsaza.lawyerclient.ui.correctrecruit.viewpager

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.lawyerclient.bean.EngagePublish
import com.melsaza.lawyerclient.ui.correctrecruit.adapter.MyApplyAdapter
import com.melsaza.lawyerclient.ui.correctrecruit.viewmodel.MyApplyViewModel

/**
 * 功能：我的申请
 */
class MyApplyFragment : BaseListViewFragment<EngagePublish, MyApplyViewModel>() {
    override fun getAdapter() = MyApplyAdapter()

    override fun viewModelClass() = MyApplyViewModel::class.java

    override fun refresh(loadMore: Boolean) {
        mViewModel.getCotLawApplyList(loadMore)
    }

    override fun openLoadMore() = true
    /**
     * Item taps only run the base handler; unlike in EngagePublishFragment, no detail screen is
     * opened.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
    }
}
