/*
 * Loads one community's meetings through BaseListViewModel's list helper, with a repository call
 * as the data source.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.meeting.model

import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.lawyerclient.bean.villagedwelling.Meet
import com.melsaza.lawyerclient.ui.villagedwelling.VillgeDwellingRepository

class MeetingModel : BaseListViewModel<Meet>() {

    private val villgeDwellingRepository by lazy {
        VillgeDwellingRepository()
    }

    fun getMeet(loaderMore: Boolean,CommunityId:String) {
        // loaderMore is passed through as is, and two fixed category strings are sent along with
        // the community id.
        getListData(loaderMore) {
            villgeDwellingRepository.getMeet(
                CommunityId,
                "会议邀请", "会议公告"
            )
        }
    }


}
