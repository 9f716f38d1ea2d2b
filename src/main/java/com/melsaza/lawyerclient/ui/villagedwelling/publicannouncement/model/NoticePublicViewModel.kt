/*
 * Runs the same two fetches as PublicAnnouncementModel on a BaseListViewModel typed to
 * PublicAnnouncement. Communities for the stored lawyer id go to community, and a community's
 * announcements go to meet.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.publicannouncement.model

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.villagedwelling.PublicAnnouncement
import com.melsaza.lawyerclient.bean.villagedwelling.VillageCommunity
import com.melsaza.lawyerclient.ui.villagedwelling.VillgeDwellingRepository

class NoticePublicViewModel :BaseListViewModel<PublicAnnouncement>(){

    private val villgeDwellingRepository by lazy { VillgeDwellingRepository() }
    val community = MutableLiveData<List<VillageCommunity>>()
    val meet = MutableLiveData<List<PublicAnnouncement>>()

    fun getRCommunityIdbyLawyerId() {
        (UserInfoStore.lawyerId)?.let { lawyerId ->
            launch {
                community.value =
                    villgeDwellingRepository.getRCommunityIdbyLawyerId(lawyerId)
            }
        }
    }

    fun getPublicAnnouncement(CommunityId : String) {
        launch {
            // Each result replaces meet's whole list; the two fixed strings match the other view
            // model's call.
            meet.value =
                villgeDwellingRepository.getPublicAnnouncement(CommunityId,"公告公示","通知公告")
        }

    }
}
