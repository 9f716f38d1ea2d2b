/*
 * Shows one community's training records, filtered by four tabs. Each tab click sets type and
 * calls refresh(false). refresh reads the host TrainActivity's communityId and asks TrainViewModel
 * for either all records or the records in one state. Tapping a child view of a row opens
 * PublicAnnouncementDetailActivity with that view's tag converted to JSON and the bean extra set
 * to Train.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.training

import android.widget.RelativeLayout
import com.google.gson.Gson
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.villagedwelling.LawyerTrainBean
import com.melsaza.lawyerclient.ui.villagedwelling.adapter.TrainAdapter
import com.melsaza.lawyerclient.ui.villagedwelling.publicannouncement.PublicAnnouncementDetailActivity
import com.melsaza.lawyerclient.ui.villagedwelling.training.model.TrainViewModel

/**
 * 培训
 */
class TrainFragment : BaseListViewFragment<LawyerTrainBean, TrainViewModel>() {
    /**
     * This is the current filter, one of the TYPE_ constants. It starts at TYPE_ALL and keeps its
     * value until a tab changes it.
     */
    var type: Int = TYPE_ALL
    override fun layoutRes(): Int = R.layout.fragment_train
    override fun refresh(loadMore: Boolean) {
        // With no TrainActivity host or a null community id, no request is made and the list stays
        // as it is.
        if (activity is TrainActivity) {
            (activity as TrainActivity).communityId?.let {
                if (type == TYPE_ALL) {
                    mViewModel.getAllPeiXUn(
                        loadMore,
                        communityId = it
                    )
                } else {
                    // Maps the tab to the state string passed to the view model. For example,
                    // TYPE_FINISH (2) gives 未完成, TYPE_FINISHED (1) gives 已完成 and TYPE_TIMEOUT (3)
                    // gives 超时. The empty-string branch is reached only if type holds a value the
                    // tabs never set.
                    val state = when (type) {
                        TYPE_FINISH -> {
                            "未完成"
                        }
                        TYPE_FINISHED -> {
                            "已完成"
                        }
                        TYPE_TIMEOUT -> {
                            "超时"
                        }
                        else -> {
                            ""
                        }
                    }

                    mViewModel.getByStatePeiXUn(loadMore, communityId = it, state = state)
                }

            }
        }
    }

    override fun getAdapter(): TrainAdapter = TrainAdapter()
    override fun initView() {
        super.initView()
        // Every tab passes loadMore false, so switching filters always asks for a fresh first load
        // rather than another page.
        requireView().findViewById<RelativeLayout>(R.id.rl_all).setOnClickListener {
            type = TYPE_ALL
            refresh(false)

        }
        requireView().findViewById<RelativeLayout>(R.id.rl_finished).setOnClickListener {
            type = TYPE_FINISHED
            refresh(false)

        }
        requireView().findViewById<RelativeLayout>(R.id.rl_finish).setOnClickListener {
            type = TYPE_FINISH
            refresh(false)
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_timeout).setOnClickListener {
            type = TYPE_TIMEOUT
            refresh(false)
        }
        // Only item child clicks open the detail, not whole-row clicks. Gson serializes whatever
        // object the clicked child view holds as its tag.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            ActivityHelper.start(
                PublicAnnouncementDetailActivity::class.java,
                mutableMapOf(Pair(PublicAnnouncementDetailActivity.Detail, Gson().toJson(view.tag)), Pair(PublicAnnouncementDetailActivity.bean, PublicAnnouncementDetailActivity.Train))
            )

        }
    }

    override fun initData() {
        super.initData()
    }

    override fun viewModelClass(): Class<TrainViewModel> = TrainViewModel::class.java

    companion object {
        /**
         * These values only pick a branch in refresh and are never sent to the view model
         * themselves.
         */
        const val TYPE_ALL = 0
        const val TYPE_FINISHED = 1
        const val TYPE_FINISH = 2
        const val TYPE_TIMEOUT = 3
    }
}
