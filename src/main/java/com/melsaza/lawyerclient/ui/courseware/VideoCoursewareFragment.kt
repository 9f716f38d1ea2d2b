/*
 * Shows a video courseware's learning notes as a paged list, headed by a VideoHeadCard that plays
 * the video. Setup matches the text variant: initView reads the Courseware from the arguments and
 * binds the header, and refresh loads the notes by its id. The fragment's pause, resume and
 * destroy callbacks are passed to the header so the player follows the fragment's lifecycle.
 */
package com.melsaza.lawyerclient.ui.courseware

import android.view.View

import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.lawyerclient.bean.Courseware
import com.melsaza.lawyerclient.bean.LearnNote
import com.melsaza.lawyerclient.ui.courseware.adapter.CoursewareNotesAdapter
import com.melsaza.lawyerclient.ui.courseware.view.VideoHeadCard
import com.melsaza.lawyerclient.ui.courseware.viewmodel.CoursewareViewModel

class VideoCoursewareFragment : BaseListViewFragment<LearnNote, CoursewareViewModel>() {

    private var videoCourseware: Courseware? = null

    private val mHeadView by lazy {
        context?.let {
            VideoHeadCard(
                it
            )
        }
    }

    override fun viewModelClass(): Class<CoursewareViewModel> = CoursewareViewModel::class.java

    override fun getAdapter(): CoursewareNotesAdapter =
        CoursewareNotesAdapter()

    override fun getHeadView(): MutableList<View> = mutableListOf(mHeadView!!)

    override fun refresh(loadMore: Boolean) {
        mViewModel.getCourseWareDatail(loadMore, videoCourseware?.id.toString())
    }

    override fun initView() {
        super.initView()
        arguments?.run {
            // Any other or missing value leaves videoCourseware null, and bindData then changes
            // nothing.
            if (getSerializable(CoursewareDetailActivity.COURSEWARE) is Courseware) {
                videoCourseware =
                    getSerializable(CoursewareDetailActivity.COURSEWARE) as Courseware
            }
        }
        mHeadView?.bindData(videoCourseware)
    }


    override fun onPause() {
        super.onPause()
        mHeadView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mHeadView?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This releases every player held by GSYVideoManager, not only this header's.
        mHeadView?.onDestroy()
    }

    override fun openLoadMore(): Boolean = true
}
