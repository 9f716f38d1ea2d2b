/*
 * Hosts the courseware detail screen under a titled base activity and picks its body fragment from
 * the int extra COURSEWARE_TYPE. Text and video types each get their own list fragment, which
 * reads the courseware itself from its arguments under COURSEWARE.
 */
package com.melsaza.lawyerclient.ui.courseware

import androidx.fragment.app.Fragment

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.R

class CoursewareDetailActivity : HasTitleActivity<BaseViewModel>() {

    companion object {
        const val COURSEWARE = "courseware"

        const val COURSEWARE_TYPE = "courseware_type"

        const val TEXT_COURSEWARE = 0

        const val VIDEO_COURSEWARE = 1

    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun observe() {
    }

    override fun initData() {
    }

    override fun getTitleString(): String = getString(R.string.courseware_detail)

    override fun getFragment(): Fragment {
        // A missing intent gives null and a missing extra gives -1, so both fall through to a
        // blank Fragment.
        return when (intent?.getIntExtra(COURSEWARE_TYPE, -1)) {
            TEXT_COURSEWARE -> {
                TextCoursewareFragment()
            }
            VIDEO_COURSEWARE -> {
                VideoCoursewareFragment()
            }
            else -> Fragment()
        }
    }
}
