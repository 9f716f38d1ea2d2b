/*
 * Fetches the communities for the stored lawyer id into community, and one community's
 * announcements into meet. Both calls go through a lazily created repository inside launch and do
 * not depend on each other.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.publicannouncement

import androidx.lifecycle.MutableLiveData
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.bean.villagedwelling.PublicAnnouncement
import com.melsaza.lawyerclient.bean.villagedwelling.VillageCommunity
import com.melsaza.lawyerclient.ui.villagedwelling.VillgeDwellingRepository

class PublicAnnouncementModel :BaseViewModel(){

    private val villgeDwellingRepository by lazy { VillgeDwellingRepository() }
    val community = MutableLiveData<List<VillageCommunity>>()
    val meet = MutableLiveData<List<PublicAnnouncement>>()

    fun getRCommunityIdbyLawyerId() {
        (UserInfoStore.lawyerId)?.let { lawyerId ->
            launch {
                // Setting value rather than posting it requires launch to resume on the main
                // thread.
                community.value =
                    villgeDwellingRepository.getRCommunityIdbyLawyerId(lawyerId)
            }
        }
    }

    fun getPublicAnnouncement(CommunityId : String) {
        launch {
            meet.value =
                villgeDwellingRepository.getPublicAnnouncement(CommunityId,"公告公示","通知公告")
        }

    }
}
