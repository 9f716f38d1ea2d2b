/*
 * Shows the announcements of the first community returned for the lawyer. initData calls
 * getRCommunityIdbyLawyerId on PublicAnnouncementModel. When its community LiveData emits a
 * non-empty list, the first entry's Name replaces the title and its CommunityId is used to request
 * announcements. Those arrive through meet and replace the adapter's rows. Until then the title
 * shows the fixed text from getTitleString. Tapping a child view of a row opens
 * PublicAnnouncementDetailActivity with the announcement as JSON.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.publicannouncement

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.villagedwelling.PublicAnnouncement
import com.melsaza.lawyerclient.ui.villagedwelling.adapter.PublicAnnouncementAdapter
import com.melsaza.lawyerclient.ui.villagedwelling.meeting.MeetingFragment

class PublicAnnouncementActivity : HasTitleActivity<PublicAnnouncementModel>() {
    companion object {
        const val CommunityId = "CommunityId"
    }

    var communityIdStr: String? = null
    /**
     * The adapter is lazy so initView and the meet observer share one instance, created on first
     * access.
     */
    private val publicAnnouncementAdapter by lazy { PublicAnnouncementAdapter() }


    override fun getFragment(): MeetingFragment? {
        return MeetingFragment()
    }

    override fun viewModelClass(): Class<PublicAnnouncementModel> {
        return PublicAnnouncementModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is read before super.onCreate so the value is set before the superclass runs; it is
        // null when the extra is absent.
        communityIdStr = intent.extras?.getString(CommunityId)
        super.onCreate(savedInstanceState)
    }

    override fun observe() {
        mViewModel.community.observe(this, Observer {
            // An empty list leaves the default title and loads nothing; with three communities,
            // only the one at index 0 is shown.
            if (it.isNotEmpty()) {
                findViewById<TextView>(R.id.tv_title).text = it[0].Name
                mViewModel.getPublicAnnouncement(it[0].CommunityId)
            }
        })
        mViewModel.meet.observe(this, Observer {
            // setNewData replaces all rows each time meet emits, rather than appending.
            publicAnnouncementAdapter.setNewData(it)
        })
    }

    override fun layoutRes(): Int {
        return R.layout.activity_public_announcement
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.fl_container).adapter = publicAnnouncementAdapter
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.second_title).setOnClickListener {
            rightClick()
        }
        // This default title stays until the community observer overwrites it with a name.
        findViewById<TextView>(R.id.tv_title).text = getTitleString()
        // As in NoticePublicFragment, the clicked view's tag must hold the row's
        // PublicAnnouncement.
        publicAnnouncementAdapter.setOnItemChildClickListener { adapter, view, position ->
            val gson = Gson()
            ActivityHelper.start(
                PublicAnnouncementDetailActivity::class.java,
                mutableMapOf(PublicAnnouncementDetailActivity.Detail to gson.toJson(view.tag as PublicAnnouncement))
            )
        }

    }

    override fun initData() {
        mViewModel.getRCommunityIdbyLawyerId()
    }

    override fun getTitleString(): String? {
        return "公示公告"
    }
}
