/*
 * Hosts the MeetingFragment list for one community. onCreate copies the TYPE and CommunityId
 * extras into fields before calling super. The fragment then reads communityId back from this
 * activity to request meetings, and type only chooses the title.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.meeting

import android.os.Bundle
import android.text.TextUtils
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class MeetingActivity : HasTitleActivity<BaseViewModel>() {

    companion object {
        const val TYPE = "type"
        const val CommunityId = "CommunityId"

        const val Meeting = "Meeting"
        const val Announcement = "Announcement"
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    /**
     * MeetingFragment reads this field; while it is null, refresh sends no request.
     */
    var communityId: String? = null
    private var type: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        type = intent.extras?.getString(TYPE)
        communityId = intent.extras?.getString(CommunityId)
        super.onCreate(savedInstanceState)
    }

    override fun initData() {

    }

    override fun observe() {

    }

    override fun getFragment(): MeetingFragment {
        return MeetingFragment()
    }

    override fun getTitleString(): String {

        // TextUtils.equals returns false against a null type, so a missing extra gives an empty
        // title. Meeting and Announcement both give the same title.
        return if (TextUtils.equals(Meeting, type) || TextUtils.equals(Announcement, type)) {
            "会议邀请"
        } else {
            ""
        }
    }
}
