/*
 * Shows a paged list of LawyerTract entries from CorrectAssessmentViewModel in an
 * AssessmentAdapter, with load-more enabled and the list background set to white.
 */
package com.melsaza.lawyerclient.ui.correctrecruit.viewpager

import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.LawyerTract
import com.melsaza.lawyerclient.ui.correctrecruit.adapter.AssessmentAdapter
import com.melsaza.lawyerclient.ui.correctrecruit.viewmodel.CorrectAssessmentViewModel

class CorrectAssessmentFragment : BaseListViewFragment<LawyerTract, CorrectAssessmentViewModel>() {
    override fun initView() {
        super.initView()
        mRecyclerView.setBackgroundColor(resources.getColor(R.color.white, null))
    }
    override fun getAdapter() = AssessmentAdapter()

    override fun viewModelClass(): Class<CorrectAssessmentViewModel> = CorrectAssessmentViewModel::class.java

    override fun refresh(loadMore: Boolean) {
        // This screen always passes an empty string as the second argument; only the loadMore flag
        // changes between calls.
        mViewModel.getLawyerTractList(loadMore, "")
    }

    override fun openLoadMore() = true
}
