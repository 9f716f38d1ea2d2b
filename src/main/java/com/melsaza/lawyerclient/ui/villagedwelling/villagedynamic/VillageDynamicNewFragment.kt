/*
 * Shows announcements and a banner for one community whose id is given at construction. initData
 * requests both with that id, and the observers put the first item's Content in the introduce
 * card, the whole list in the adapter and the banner images in the banner card. The id is written
 * to saved state and read back in onCreate, because a recreated fragment comes through the
 * no-argument constructor with an empty id.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.villagedynamic

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.util.XLog
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.villagedwelling.VillageDynamic
import com.melsaza.lawyerclient.ui.villagedwelling.adapter.VillageDynamicAdapter
import com.melsaza.lawyerclient.ui.villagedwelling.publicannouncement.PublicAnnouncementDetailActivity
import com.melsaza.lawyerclient.ui.villagedwelling.villagedynamic.model.VillageDynamicViewModel
import com.melsaza.lawyerclient.ui.villagedwelling.villagedynamic.view.BannerCard
import com.melsaza.lawyerclient.ui.villagedwelling.villagedynamic.view.IntroduceCard

//村务公开fragment
class VillageDynamicNewFragment(vcId: String) :
    BaseListViewFragment<VillageDynamic, VillageDynamicViewModel>() {
    /**
     * The no-argument form is used when the fragment is recreated; it starts with an empty id that
     * onCreate restores from saved state.
     */
    constructor() : this("")

    var vcId: String = vcId
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // The id is restored before super.onCreate so it is in place before the base class runs;
        // if the key is absent, the current id is kept.
        savedInstanceState?.let { vcId = it.getString("vcId") ?: vcId }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same "vcId" key that onCreate reads.
        outState.putString("vcId", vcId)
    }

    /**
     * Refresh and load-more do not reload; they only stop the refresh indicator.
     */
    override fun refresh(loadMore: Boolean) {
        XLog.e("tag", "refresh()")
        endRefreshing()
    }

    override fun observe() {
        super.observe()
        XLog.e("tag", "observe()")

        // The first item's Content, when there is one, fills the introduce card. The
        // whole list fills the adapter.
        mViewModel.villageDynamicLiveData.observe(this, Observer {
                if (it.isNotEmpty()) introduceCard?.bindData(it[0].Content)
                mAdapter?.setNewData(it)
        })


        mViewModel.imageBannerLiveData.observe(this, Observer {
            bannerCard?.bindData(it)
        })
    }


    override fun initView() {
        //填写空视图的提示语
        super.initView()
        setEmptyText(getString(R.string.no_add_village))
    }

    /**
     * There is no community lookup here, unlike VillageDynamicFragment, so the head cards are
     * never hidden and an empty id is sent as-is.
     */
    override fun initData() {
        super.initData()
        XLog.e("tag", "initData()")
        //获取banner以及村居公告
        mViewModel.getPublicComm(vcId)
        mViewModel.getCommunityBanner(vcId)
    }

    private val villageDynamicAdapter by lazy {
        VillageDynamicAdapter()
    }
    /**
     * Null until the fragment has a context; getHeadView unwraps both cards with !!, so calling it
     * before attach throws.
     */
    private val bannerCard: BannerCard? by lazy {
        context?.let {
            BannerCard(it)
        }
    }
    private val introduceCard: IntroduceCard? by lazy {
        context?.let {
            IntroduceCard(it)
        }
    }

    override fun getHeadView(): MutableList<View> {
        XLog.e("tag", "getHeadView()")
        return mutableListOf(bannerCard!!, introduceCard!!)
    }


    /**
     * Opens the detail screen in village mode with the clicked VillageDynamic serialized to JSON;
     * a view tag of another type makes the cast throw.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        //item  view 跳转详情
        ActivityHelper.start(
            PublicAnnouncementDetailActivity::class.java,
            mutableMapOf(
                PublicAnnouncementDetailActivity.bean to PublicAnnouncementDetailActivity.Vill,
                PublicAnnouncementDetailActivity.Detail to Gson().toJson(view?.tag as VillageDynamic)
            )
        )
    }

    override fun getAdapter() = VillageDynamicAdapter()
    override fun viewModelClass() = VillageDynamicViewModel::class.java

}
