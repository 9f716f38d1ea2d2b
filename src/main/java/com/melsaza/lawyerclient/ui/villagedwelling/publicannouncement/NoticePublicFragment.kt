/*
 * Lists the public announcements of one community in a fragment. The community id comes in through
 * the constructor and is written to the saved-state bundle. onCreate restores it before the base
 * class runs, so a fragment that Android recreates with the no-argument constructor still has its
 * id. refresh asks NoticePublicViewModel to load announcements for that id, and each emission of
 * its meet LiveData replaces the adapter's rows. Tapping a child view of a row turns that row's
 * PublicAnnouncement into JSON and opens PublicAnnouncementDetailActivity with it.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.publicannouncement

import android.os.Bundle
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.bean.villagedwelling.PublicAnnouncement
import com.melsaza.lawyerclient.ui.villagedwelling.adapter.PublicAnnouncementAdapter
import com.melsaza.lawyerclient.ui.villagedwelling.publicannouncement.model.NoticePublicViewModel

class NoticePublicFragment(Id : String): BaseListViewFragment<PublicAnnouncement, NoticePublicViewModel>() {
    /**
     * This constructor is used when Android recreates the fragment; the empty id is then replaced
     * from saved state in onCreate.
     */
    constructor() : this("")

    var Id: String = Id
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate so Id is already restored for anything the superclass
        // starts. If the bundle has no "Id" entry, the constructor value is kept.
        savedInstanceState?.let { Id = it.getString("Id") ?: Id }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("Id", Id)
    }

    override fun viewModelClass(): Class<NoticePublicViewModel> {
        return NoticePublicViewModel::class.java
    }

    override fun observe() {
        super.observe()
        mViewModel.meet.observe(this, Observer {
            mAdapter?.setNewData(it)
        })
    }

    override fun initView() {
        super.initView()
        // The clicked view's tag must hold the row's PublicAnnouncement, because the cast below
        // needs it.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val gson = Gson()
            ActivityHelper.start(
                PublicAnnouncementDetailActivity::class.java,
                mutableMapOf(PublicAnnouncementDetailActivity.Detail to gson.toJson(view.tag as PublicAnnouncement))
            )
        }
    }

    /**
     * loadMore is ignored, so every refresh reloads the whole list for Id.
     */
    override fun refresh(loadMore: Boolean) {
        mViewModel.getPublicAnnouncement(Id)
    }

    override fun getAdapter(): PublicAnnouncementAdapter {
        return PublicAnnouncementAdapter()
    }
}
