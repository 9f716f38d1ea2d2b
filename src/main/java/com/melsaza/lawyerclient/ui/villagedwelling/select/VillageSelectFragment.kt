/*
 * Lists the communities that VillageQunModel.getRCommunityIdbyLawyerId loads and, on a tap, opens
 * the next screen with the tapped community's CommunityId. The host VillageSelectActivity's next
 * value picks the target: exactly "Meeting" opens MeetingActivity with a type extra, and anything
 * else opens TrainingActivity.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.select

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.bean.villagedwelling.VillageCommunity
import com.melsaza.lawyerclient.ui.villagedwelling.adapter.VillageQunAdapter
import com.melsaza.lawyerclient.ui.villagedwelling.meeting.MeetingActivity
import com.melsaza.lawyerclient.ui.villagedwelling.training.TrainingActivity
import com.melsaza.lawyerclient.ui.villagedwelling.villagequn.viewmodel.VillageQunModel

/**
 * 社区选择
 */
class VillageSelectFragment : BaseListViewFragment<VillageCommunity, VillageQunModel>() {
    override fun refresh(loadMore: Boolean) {
        // loadMore goes to the view model unchanged.
        mViewModel.getRCommunityIdbyLawyerId(loadMore)
    }

    override fun getAdapter(): VillageQunAdapter = VillageQunAdapter()

    override fun initData() {
        super.initData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        // When the fragment is detached or hosted by another activity, activity is not a
        // VillageSelectActivity and the tap does nothing.
        if (activity is VillageSelectActivity) {
            // Kotlin's equals on a nullable String returns false for null, so a missing next extra
            // falls to the training branch.
            if ((activity as VillageSelectActivity).next.equals(VillageSelectActivity.meeting)) {
                // The clicked view's tag must hold a VillageCommunity. The cast throws if the tag
                // is null or of another type.
                ActivityHelper.start(
                    MeetingActivity::class.java,
                    mutableMapOf<String, String?>(
                        Pair("type", VillageSelectActivity.meeting),
                        Pair("CommunityId", (view?.tag as VillageCommunity).CommunityId),
                    )
                )
            } else {
                // TrainingActivity reads this CommunityId key in onCreate. No type extra is sent
                // on this path.
                ActivityHelper.start(
                    TrainingActivity::class.java,
                    mutableMapOf<String, String?>(
                        Pair("CommunityId", (view?.tag as VillageCommunity).CommunityId),
                    )
                )
            }

        }
    }

    override fun viewModelClass(): Class<VillageQunModel> = VillageQunModel::class.java
}
