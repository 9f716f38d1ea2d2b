/*
 * Shows the village-dynamic list for the lawyer's first community. initData asks the view model
 * for the lawyer's communities. The community observer takes the first entry, retitles the host
 * activity and requests that community's announcements and banner. Those results arrive through
 * two more observers, which fill the introduce card, the list adapter and the banner card. The
 * banner and introduce cards sit above the list as head views and are hidden when the lawyer has
 * no community.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.villagedynamic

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

//村居动态
class VillageDynamicFragment :BaseListViewFragment<VillageDynamic, VillageDynamicViewModel>(){

    /**
     * Neither pull-to-refresh nor load-more fetches anything here; both only stop the refresh
     * indicator, and data comes only from the initData chain.
     */
    override fun refresh(loadMore: Boolean) {
        XLog.e("tag", "refresh()")
        endRefreshing()
    }

    override fun observe() {
        super.observe()
        XLog.e("tag", "observe()")

        mViewModel.community.observe(this, Observer {
            if (it.isNotEmpty()) {
                // The title is set only when the host is VillageDynamicActivity; any other host
                // keeps its own title.
                if (activity is VillageDynamicActivity) {
                    (activity as VillageDynamicActivity).setTitleText(it[0].Name)
                }
                //只拿第一条
                mViewModel.getPublicComm(it[0].CommunityId)
                mViewModel.getCommunityBanner(it[0].CommunityId)
            }

            // An empty community list means no follow-up requests are made, so both head cards are
            // hidden rather than left blank.
            bannerCard?.setVisibility(if (it.isNotEmpty()) View.VISIBLE else View.GONE)
            introduceCard?.setVisibility(if (it.isEmpty()) View.GONE else View.VISIBLE)
        })

        // The first item's Content fills the introduce card when the list is non-empty. The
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

    override fun initData() {
        super.initData()
        XLog.e("tag", "initData()")
        // Starts the load chain; every later request is triggered from the community observer.
        mViewModel.getRCommunityIdbyLawyerId()

    }
    /**
     * Built on first read and null if the fragment has no context yet; getHeadView forces both
     * cards with !!, so it must run after attach or it throws.
     */
    private val bannerCard : BannerCard? by lazy {
        context?.let {
            BannerCard(it)
        }
    }
    private val introduceCard : IntroduceCard? by lazy {
        context?.let {
            IntroduceCard(it)
        }
    }
    override fun getHeadView(): MutableList<View> {
        XLog.e("tag", "getHeadView()")
        return mutableListOf(bannerCard!!, introduceCard!!)
    }




    /**
     * Opens the detail screen in village mode with the clicked item passed as JSON; the cast
     * throws if the clicked view's tag is not a VillageDynamic.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        //item  view 跳转详情
        ActivityHelper.start(PublicAnnouncementDetailActivity::class.java,
            mutableMapOf(PublicAnnouncementDetailActivity.bean to PublicAnnouncementDetailActivity.Vill, PublicAnnouncementDetailActivity.Detail to Gson().toJson(view?.tag as VillageDynamic)))
    }

    override fun getAdapter() = VillageDynamicAdapter()
    override fun viewModelClass() = VillageDynamicViewModel::class.java

}
