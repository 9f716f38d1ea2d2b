/*
 * Shows a text courseware's learning notes as a paged list, with a TextHeadCard as its header.
 * initView reads the Courseware from the arguments and binds it to the header. refresh then asks
 * CoursewareViewModel for the notes of that courseware's id, and load-more is switched on.
 */
package com.melsaza.lawyerclient.ui.courseware

import android.view.View

import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.lawyerclient.bean.Courseware
import com.melsaza.lawyerclient.bean.LearnNote
import com.melsaza.lawyerclient.ui.courseware.adapter.CoursewareNotesAdapter
import com.melsaza.lawyerclient.ui.courseware.view.TextHeadCard
import com.melsaza.lawyerclient.ui.courseware.viewmodel.CoursewareViewModel

class TextCoursewareFragment : BaseListViewFragment<LearnNote, CoursewareViewModel>() {

    private var textCourseware: Courseware? = null

    /**
     * Built once, on first use, and stays null if the fragment had no context at that moment;
     * getHeadView's !! then throws.
     */
    private val mHeadView by lazy {
        context?.let {
            TextHeadCard(it)
        }
    }

    override fun viewModelClass(): Class<CoursewareViewModel> = CoursewareViewModel::class.java

    override fun getAdapter(): CoursewareNotesAdapter = CoursewareNotesAdapter()

    override fun getHeadView(): MutableList<View> = mutableListOf(mHeadView!!)

    override fun refresh(loadMore: Boolean) {
        // If no courseware was read, the id sent is the text "null".
        mViewModel.getCourseWareDatail(loadMore, textCourseware?.id.toString())
    }

    override fun initView() {
        super.initView()
        arguments?.run {
            if (getSerializable(CoursewareDetailActivity.COURSEWARE) is Courseware) {
                textCourseware = getSerializable(CoursewareDetailActivity.COURSEWARE) as Courseware
            }
        }
        mHeadView?.bindData(textCourseware)
    }

    override fun openLoadMore(): Boolean = true
}
