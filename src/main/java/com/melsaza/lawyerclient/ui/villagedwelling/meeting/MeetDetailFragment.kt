/*
 * Shows the meeting held by the host MeetDetailActivity in four text views of the
 * activity_meet_detail layout; this fragment loads no data of its own.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.meeting

import android.widget.TextView
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.lawyerclient.R

class MeetDetailFragment : BaseVmFragment<BaseViewModel>() {

    override fun layoutRes(): Int {
        return R.layout.activity_meet_detail
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initView() {
        super.initView()
        (activity as? MeetDetailActivity)?.apply {
            this.meet?.let { meet ->
                view!!.findViewById<TextView>(R.id.tv_title).text = meet.Title
                view!!.findViewById<TextView>(R.id.tv_content).text = meet.Content
                view!!.findViewById<TextView>(R.id.tv_name).text = meet.CreateBy
                view!!.findViewById<TextView>(R.id.tv_date).text = meet.CreateTime
            }
        }
    }
}
