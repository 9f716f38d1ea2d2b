/*
 * Lists the meetings of the community chosen in the host MeetingActivity. refresh passes that
 * activity's communityId to MeetingModel.getMeet, and MeetAdapter draws the rows. Clicking a row's
 * child view turns that row's Meet into JSON and opens MeetDetailActivity, which reads it from the
 * "meet" extra.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.meeting

import com.google.gson.Gson
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.bean.villagedwelling.Meet
import com.melsaza.lawyerclient.ui.villagedwelling.adapter.MeetAdapter
import com.melsaza.lawyerclient.ui.villagedwelling.meeting.model.MeetingModel

class MeetingFragment : BaseListViewFragment<Meet, MeetingModel>() {
    override fun viewModelClass(): Class<MeetingModel> {
        return MeetingModel::class.java
    }

    override fun getAdapter(): JVBaseAdapter<Meet> {
        return MeetAdapter()
    }

    override fun refresh(loadMore: Boolean) {
        (activity as? MeetingActivity)?.communityId?.let {
            mViewModel.getMeet(loadMore, it)
        }
    }

    override fun initView() {
        super.initView()
        mAdapter?.setOnItemChildClickListener { adapter, view, _ ->
            ActivityHelper.start(
                MeetDetailActivity::class.java, mutableMapOf(
                    "meet" to Gson().toJson(view.tag as Meet)
                )
            )
        }
    }

}
