/*
 * Shows one competition order as a list screen whose only content is a header card, where the
 * lawyer enters a bid that the card hands to the view model through addLawyerTender. When the view
 * model publishes a result on orderSuccess, the fragment copies fields from the response's "data"
 * JSON into sendTender2KfBeanInfo. It then announces the bid on EventBus and LiveEventBus and
 * switches the bottom button to a gray, inert state. initData parses the order passed under the
 * "bean" argument and binds it into the card. initView wires the list, the header, the title bar
 * that fades in on scroll, and the back button.
 */
package com.melsaza.lawyerclient.ui.order.competiton

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.common.BottomBarListener
import com.melsaza.basecomponent.event.LawyerZhaobiaoBiddingEvent
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.loadmore.CommonLoadMoreView
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.EnquiryServiceBean
import com.melsaza.lawyerclient.bean.api.SendTender2KfBean
import com.melsaza.lawyerclient.ui.order.view.LCompetitionOrderInfoCardView
import com.melsaza.lawyerclient.ui.order.viewmodel.CompetitionOrderLawyerOfferModel
import org.greenrobot.eventbus.EventBus
import kotlin.math.min

class CompetitionOrderInfoFragment :
    BaseListViewFragment<Any, CompetitionOrderLawyerOfferModel>() {
    /**
     * Parsed from the "bean" argument in initData; stays null if there are no arguments or the
     * string is missing.
     */
    private var enquiryServiceBean: EnquiryServiceBean? = null
    /**
     * Only set after a successful tender; each success replaces it with a fresh instance.
     */
    var sendTender2KfBeanInfo: SendTender2KfBean? = null
    /**
     * Built once on first access and null if the fragment has no context at that moment; the first
     * callback shows a toast with the card's message, the second forwards the bid bean to the view
     * model.
     */
    private val competitionOrderInfoCardView by lazy {
        context?.run {
            LCompetitionOrderInfoCardView({ s -> this.showToast(s) }, { mAPIaddZLawyerOfferBean ->
                mViewModel.addLawyerTender(mAPIaddZLawyerOfferBean)
            }, this)
        }
    }

    /**
     * convert binds nothing, and refresh loads no items, so everything visible comes from the
     * header view.
     */
    override fun getAdapter(): JVBaseAdapter<Any> {
        return object : JVBaseAdapter<Any>(R.layout.item_area_title) {
            override fun convert(helper: BaseViewHolder, item: Any?) {
            }
        }
    }

    /**
     * The !! throws if the card could not be built because no context was attached.
     */
    override fun getHeadView(): MutableList<View>? {
        return mutableListOf(competitionOrderInfoCardView!!)
    }

    override fun observe() {
        super.observe()
        // Each field is read by reparsing the payload's "data" entry with fastjson; absent keys
        // give null, while a non-string JSON value makes the String? cast throw
        // ClassCastException.
        mViewModel.orderSuccess.observe(this) {
            if (it != null) {
                sendTender2KfBeanInfo = SendTender2KfBean()
                sendTender2KfBeanInfo!!.ExtIcon =
                    JSON.parseObject(it.get("data").toString())["ExtIcon"] as String?
                sendTender2KfBeanInfo!!.ExtName =
                    JSON.parseObject(it.get("data").toString())["ExtName"] as String?
                sendTender2KfBeanInfo!!.consultserviceid =
                    JSON.parseObject(it.get("data").toString())["consultserviceid"] as String?
                sendTender2KfBeanInfo!!.ext_consult_way =
                    JSON.parseObject(it.get("data").toString())["ext_consult_way"] as String?
                sendTender2KfBeanInfo!!.groupid =
                    JSON.parseObject(it.get("data").toString())["groupid"] as String?
                sendTender2KfBeanInfo!!.zhaobiaogroupid =
                    JSON.parseObject(it.get("data").toString())["zhaobiaogroupid"] as String?
                sendTender2KfBeanInfo!!.lawyerIcon =
                    JSON.parseObject(it.get("data").toString())["lawyerIcon"] as String?
                sendTender2KfBeanInfo!!.lawyerName =
                    JSON.parseObject(it.get("data").toString())["lawyerName"] as String?
                sendTender2KfBeanInfo!!.lawyerhxid =
                    JSON.parseObject(it.get("data").toString())["lawyerhxid"] as String?
                sendTender2KfBeanInfo!!.lawyerid =
                    JSON.parseObject(it.get("data").toString())["lawyerid"] as String?
                sendTender2KfBeanInfo!!.zenquiryprice =
                    JSON.parseObject(it.get("data").toString())["zenquiryprice"] as String?
                sendTender2KfBeanInfo!!.zenquiryremark =
                    JSON.parseObject(it.get("data").toString())["zenquiryremark"] as String?
                EventBus.getDefault().post(
                    LawyerZhaobiaoBiddingEvent(
                        mapOf(
                            "consultserviceid" to JSON.parseObject(it.get("data").toString())["consultserviceid"] as String?,
                            "groupid" to JSON.parseObject(it.get("data").toString())["groupid"] as String?,
                            "lawyerIcon" to JSON.parseObject(it.get("data").toString())["lawyerIcon"] as String?,
                            "lawyerName" to JSON.parseObject(it.get("data").toString())["lawyerName"] as String?,
                            "lawyerhxid" to JSON.parseObject(it.get("data").toString())["lawyerhxid"] as String?,
                            "lawyerid" to JSON.parseObject(it.get("data").toString())["lawyerid"] as String?,
                            "zenquiryprice" to JSON.parseObject(it.get("data").toString())["zenquiryprice"] as String?,
                            "zenquiryremark" to JSON.parseObject(it.get("data").toString())["zenquiryremark"] as String?,
                            "zhaobiaogroupid" to JSON.parseObject(it.get("data").toString())["zhaobiaogroupid"] as String?

                        ) as MutableMap<String, String?>
                    )
                )

                // The preceding event carries the same fields as a map, except ExtIcon, ExtName
                // and ext_consult_way; this post then tells listeners on this key to reload the
                // competition order list.
                LiveEventBus.get("refresh_competition_order_list", Boolean::class.java).post(true)
                // Marks the order as already bid, with a gray text color and a different
                // background.
                requireView().findViewById<TextView>(R.id.bottomText).run {
                    setText("已竞单")
                    setBackgroundResource(R.drawable.drawable_competition_order_info)
                    setTextColor(
                        ContextCompat.getColor(
                            LibraryComponent.getInstance(),
                            R.color.gray_99
                        )
                    )
                    // Removing the listener stops the button from reacting to further taps.
                    setOnClickListener(null)
                }
            }

        }
        // Messages from the view model, such as request errors, appear as toasts.
        mViewModel.showToast.observe(this) {
            showToast(it)
        }


    }

    /**
     * Supplies the view model type behind mViewModel.
     */
    override fun viewModelClass(): Class<CompetitionOrderLawyerOfferModel> {
        return CompetitionOrderLawyerOfferModel::class.java
    }

    override fun initData() {
        super.initData()
        // Gson returns null for a null string, so a missing "bean" key leaves the order null.
        arguments?.run {
            enquiryServiceBean =
                Gson().fromJson(
                    getString("bean"),
                    EnquiryServiceBean::class.java
                )
        }

        // Status "0" gives "我要竞单" (place a bid); any other value, including a null order, gives
        // "查看竞单" (view the bid), since TextUtils.equals accepts nulls.
        requireView().findViewById<TextView>(R.id.tv_title).setText(
            if (TextUtils.equals(
                    enquiryServiceBean?.status,
                    "0"
                )
            ) "我要竞单" else "查看竞单"
        )

        // A null order is still passed on; the safe call skips binding only when the card itself
        // is null.
        competitionOrderInfoCardView?.bindData(enquiryServiceBean)
    }

    override fun layoutRes(): Int = R.layout.fragment_competition_order_info

    /**
     * Intentionally loads nothing, so the load-more trigger wired in setAdapter has no effect on
     * the list.
     */
    override fun refresh(loadMore: Boolean) {

    }

    /**
     * Returning true makes setAdapter attach CommonLoadMoreView and a load-more listener.
     */
    override fun openLoadMore() = true

    /**
     * Binds mAdapter to recyclerList; it does nothing if mAdapter is still null, which is why
     * initView assigns it first.
     */
    private fun setAdapter() {
        mAdapter?.run {
            if (openLoadMore()) setLoadMoreView(CommonLoadMoreView())
            bindToRecyclerView(requireView().findViewById(R.id.recyclerList))
            if (openLoadMore()) setOnLoadMoreListener(
                { refresh(true) },
                requireView().findViewById<RecyclerView>(R.id.recyclerList)
            )
            getHeadView()?.run {
                forEach {
                    // setHeaderAndEmpty(true) keeps the header card visible even though the list
                    // has no items.
                    setHeaderAndEmpty(true)
                    addHeaderView(it)
                }
            }

            // Footers come from the base class and are added with the same keep-when-empty
            // behavior.
            getFooterView()?.run {
                forEach {
                    setHeaderFooterEmpty(true, true)
                    addFooterView(it)
                }
            }
        }
    }

    override fun initView() {
        with(requireView()) {
            // The layout manager is set before the adapter is bound to this RecyclerView.
            findViewById<RecyclerView>(R.id.recyclerList).layoutManager = layoutManager()
            mAdapter = getAdapter()
            setAdapter()

            if (appBarListenerEnable()) {
                // Looks up a RecyclerView by an id from another module's resources; if this layout
                // lacks it, no listener is attached.
                view?.findViewById<RecyclerView>(com.easemob.livedemo.R.id.recyclerView)
                    ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            (activity as? BottomBarListener)?.run {
                                // dy of 0 is ignored; scrolling up (negative dy) shows the
                                // activity's bottom bar and scrolling down hides it.
                                if (dy != 0) {
                                    showBottomBar(dy < 0)
                                }
                            }
                        }
                    })
            }
            // Starts with a transparent status bar and dark icons, and offsets titleImg below the
            // status bar.
            ImmersionBar.with(this@CompetitionOrderInfoFragment)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0.2f)
                .titleBarMarginTop(R.id.titleImg)
                .init()
            // Fade the title bar from transparent to white as the header scrolls away
            requireView().findViewById<RecyclerView>(R.id.recyclerList).addOnScrollListener(object :
                RecyclerView.OnScrollListener() {

                // Scroll distance in pixels over which the fade completes; at 3x density, 224dp is
                // 672px.
                private val maxY =
                    LibraryComponent.getInstance().resources.getDimension(R.dimen.dp_224)

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The header's top is 0 at rest and becomes negative as it scrolls off, so
                    // -top is the distance scrolled.
                    mAdapter?.headerLayout?.top
                        ?.toFloat()
                        ?.let {
                            // Clamped so the blend fraction never exceeds 1. For example, with
                            // maxY 672 and top -336, min is 336 and the fraction is 0.5.
                            val min = min(-it, maxY)
                            // Blends from fully transparent (0) toward opaque white, and applies
                            // the result to both the status bar and the title layout.
                            ColorUtils.blendARGB(
                                0,
                                ContextCompat.getColor(
                                    LibraryComponent.getInstance(),
                                    R.color.white
                                ),
                                min / maxY
                            ).let {
                                ImmersionBar.with(this@CompetitionOrderInfoFragment)
                                    .statusBarColorInt(it)
                                    .init()
                                requireView().findViewById<RelativeLayout>(R.id.titleLayout)
                                    .setBackgroundColor(it)
                            }
                            // Icon and title colors move from white to black as the bar turns
                            // white, so they stay readable against it.
                            ColorUtils.blendARGB(
                                ContextCompat.getColor(
                                    LibraryComponent.getInstance(),
                                    R.color.white
                                ),
                                ContextCompat.getColor(
                                    LibraryComponent.getInstance(),
                                    R.color.black
                                ),
                                min / maxY
                            ).let {
                                requireView().findViewById<ImageView>(R.id.backIcon)
                                    .imageTintList = ColorStateList.valueOf(it)
                                requireView().findViewById<TextView>(R.id.tv_title).setTextColor(it)
                            }
                        }
                }
            })

            // The back area closes the hosting activity, not just this fragment.
            requireView().findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
                activity?.finish()
            }

        }
        // No item child clicks are handled.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->

        }
    }
}
