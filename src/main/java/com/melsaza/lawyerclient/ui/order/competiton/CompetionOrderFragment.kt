/*
 * Shows one competition order as a header card above a list, and lets the lawyer submit an offer
 * from that card. initData reads an IndexHalBean from the arguments and binds it into
 * CompetitionOrderCardView. The card's submit callback passes an APIdocumentServiceLawyerBean to
 * the view model's documentServiceLawyerAdd. When docCompetionResult emits, the fragment
 * broadcasts a list refresh, opens a chat and closes the activity. Scrolling the list fades the
 * status and title bars from transparent to white, and the back icon and title from white to
 * black.
 */
package com.melsaza.lawyerclient.ui.order.competiton

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.utils.LauchWay
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.common.BottomBarListener
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.loadmore.CommonLoadMoreView
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.IndexHalBean
import com.melsaza.lawyerclient.bean.api.APIdocumentServiceLawyerBean
import com.melsaza.lawyerclient.ui.order.view.CompetitionOrderCardView
import com.melsaza.lawyerclient.ui.order.viewmodel.CompetitionOrderLawyerOfferModel

class CompetionOrderFragment  : BaseListViewFragment<Any, CompetitionOrderLawyerOfferModel>() {
    /**
     * Set from the "bean" argument in initData, and stays null when the fragment has no arguments;
     * passed unchanged to the card's bindData.
     */
    private var enquiryServiceBean: IndexHalBean? = null

    /**
     * Created on first access with the fragment's context, and null if there is no context at that
     * moment. The first lambda shows card messages as toasts; the second sends the built offer to
     * the view model.
     */
    private val dcServiceCompetitionOrderInfoCardView: CompetitionOrderCardView? by lazy {
        this.context?.let {
            CompetitionOrderCardView({ message -> showToast(it,message) }, { mAPIaddZLawyerOfferBean: APIdocumentServiceLawyerBean -> mViewModel.documentServiceLawyerAdd(mAPIaddZLawyerOfferBean) }, it)
        }
    }
    override fun getAdapter(): JVBaseAdapter<Any> {
        return object : JVBaseAdapter<Any>(R.layout.item_area_title){
            override fun convert(helper: BaseViewHolder, item: Any) {

            }
        }
    }

    /**
     * Reading the lazy card here creates it; the !! throws if it was created while the context was
     * null.
     */
    override fun getHeadView(): MutableList<View>? {
        return mutableListOf(dcServiceCompetitionOrderInfoCardView!!)
    }

    override fun viewModelClass(): Class<CompetitionOrderLawyerOfferModel> {
        return CompetitionOrderLawyerOfferModel::class.java
    }

    override fun observe() {
        super.observe()
        mViewModel.showToast.observe(this, Observer {
            showToast(it)
        })
        // Success path in order: toast, post true on "refresh_competition_order_list" so listening
        // screens can reload, open the chat for the result's groupid, then finish the hosting
        // activity.
        mViewModel.docCompetionResult.observe(this,Observer {it->
            showToast("竞单成功")

            LiveEventBus.get(
                "refresh_competition_order_list",
                Boolean::class.java
            ).post(true)

            LauchWay.goChat(it.groupid, "")

            activity?.finish()
        })
    }

    override fun initData() {
        super.initData()
        arguments?.let {
            // Requires a non-null IndexHalBean under "bean"; the cast to a non-null type throws if
            // the value is missing or of another type.
            enquiryServiceBean = it.getSerializable("bean") as IndexHalBean
        }

        requireView().findViewById<TextView>(R.id.tv_title).setText("文书竞单")
        dcServiceCompetitionOrderInfoCardView?.bindData(enquiryServiceBean)
    }


    override fun openLoadMore(): Boolean = true

    /**
     * The load-more view and listener are wired only when openLoadMore is true, which this class
     * always returns; load-more requests call refresh(true). setHeaderAndEmpty(true) keeps each
     * header shown together with the empty view.
     */
    private fun setAdapter() {
        mAdapter?.let {
            if (openLoadMore()) {
                it.setLoadMoreView(CommonLoadMoreView())
            }
            it.bindToRecyclerView(requireView().findViewById(R.id.recyclerList))
            if (openLoadMore()) {
                it.setOnLoadMoreListener({
                    refresh(true)
                }, requireView().findViewById(R.id.recyclerList))
            }
            getHeadView()?.run {
                forEach {
                    it.run {
                        mAdapter?.setHeaderAndEmpty(true)
                        mAdapter?.addHeaderView(this)
                    }


                }
            }
            getFooterView()?.run {
                forEach {
                    it.run {
                        mAdapter?.setHeaderFooterEmpty(true, true)
                        mAdapter?.addFooterView(this)
                    }
                }
            }
        }
    }

    override fun initView() {
        // The layout manager is set before setAdapter binds the adapter to the same RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.recyclerList).layoutManager = layoutManager()
        mAdapter = getAdapter()
        setAdapter()

        if (appBarListenerEnable()) {
            // Looks up a different id than recyclerList; if the view has none, the safe call adds
            // no listener. Upward scrolls (dy < 0) show the bottom bar, downward ones hide it, and
            // only when the activity implements BottomBarListener.
            view?.findViewById<RecyclerView>(com.easemob.livedemo.R.id.recyclerView)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (activity is BottomBarListener && dy != 0) {
                        (activity as BottomBarListener).showBottomBar(dy < 0)
                    }
                }
            })
        }

        // Starting state: transparent status bar with dark font, with titleLayout pushed below the
        // status bar.
        val immersionBar = ImmersionBar.with(this@CompetionOrderFragment).statusBarColor(R.color.transparent)
            .statusBarDarkFont(true, 0.2f)
            .titleBarMarginTop(R.id.titleLayout)
        immersionBar.init()

        requireView().findViewById<RecyclerView>(R.id.recyclerList).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            //定义渐变最大高度
            private val maxY = LibraryComponent.getInstance().resources.getDimension(R.dimen.dp_224)
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The header's top is 0 at rest and turns negative as it scrolls away; -top is
                // capped at maxY. Example: top = -112dp gives fraction 112/224 = 0.5, so the bars
                // are half white and the text is midway between white and black. Past 224dp the
                // fraction stays 1. A null headerLayout skips the update.
                mAdapter?.headerLayout?.top?.toFloat()?.let {
                    val newOffset = if (-it < maxY) -it else maxY
                    //计算当前的滑动距离占最大可滑动距离的百分比
                    val fraction = newOffset * 1f / maxY
                    val color = ColorUtils.blendARGB(
                        Color.TRANSPARENT,
                        ContextCompat.getColor(LibraryComponent.getInstance(), com.melsaza.lawyerclient.R.color.white), fraction
                    )
                    // Re-applied on every scroll event so the status bar follows the same blended
                    // color as titleLayout.
                    ImmersionBar.with(this@CompetionOrderFragment)
                        .statusBarColorInt(color)
                        .init()
                    requireView().findViewById<RelativeLayout>(R.id.titleLayout).setBackgroundColor(color)
                    val textColor = ColorUtils.blendARGB(
                        ContextCompat.getColor(LibraryComponent.getInstance(), com.melsaza.lawyerclient.R.color.white),
                        ContextCompat.getColor(LibraryComponent.getInstance(),com.melsaza.lawyerclient.R.color.black), fraction
                    )
                    requireView().findViewById<ImageView>(R.id.backIcon).imageTintList = ColorStateList.valueOf(textColor)
                    requireView().findViewById<TextView>(R.id.tv_title).setTextColor(textColor)

                }

            }
        })

        requireView().findViewById<LinearLayout>(R.id.ll_left).setOnClickListener{

            activity?.finish()
        }
        mAdapter?.setOnItemChildClickListener { _, _, position ->


        }
    }

    override fun layoutRes(): Int {
        // This layout must contain recyclerList, titleLayout, tv_title, backIcon and ll_left,
        // since they are looked up by id without null checks.
        return com.melsaza.lawyerclient.R.layout.fragment_competition_order_info;
    }

    override fun refresh(loadMore: Boolean) {

    }
}
