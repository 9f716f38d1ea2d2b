/*
 * Builds the order lobby's app bar by stacking three inflated layouts: a two-tab title, a filter
 * row with type and state dropdowns, and a notice panel. One shared OrderFiltrate holds the
 * selected tab, the order-type list and the current state list. Every tab click, popup selection
 * or setTitleSelect(true) call hands that object to each registered OrderFiltrateCallBack. Tab
 * clicks change selectIndex and notify listeners, but tab styling, labels and the state list
 * change only in setTitleSelect. The type popup has no entries until bindData runs.
 */
package com.melsaza.lawyerclient.ui.home.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import com.melsaza.basecomponent.bean.CommBean
import com.melsaza.basecomponent.bean.ConsulTypeBean
import com.melsaza.basecomponent.bean.FiltrateBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.dialog.GrabSingleHallHintDialog
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.OrderFiltrate
import com.melsaza.lawyerclient.comm.OrderFiltrateCallBack
import com.melsaza.lawyerclient.comm.OrderTitleObserve
import com.melsaza.lawyerclient.popwindow.OrderStateSelectorPopwindow
import com.melsaza.lawyerclient.popwindow.OrderTypeSelectorPopwindow
import com.melsaza.lawyerclient.ui.order.OrderLobbyActivity

/**
 * 抢单大厅标题栏
 */
class RobOrderAppBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppBarLayout(context, attrs, defStyleAttr) {

    private lateinit var robTitle: View
    private lateinit var filtrateTitle: View
    private lateinit var orderNotice: View
    private lateinit var orderTypePop: OrderTypeSelectorPopwindow
    private lateinit var orderStatePop: OrderStateSelectorPopwindow
    /**
     * State options for tab 0. The -1 entry is the preselected "all" choice.
     */
    private val jOrders = mutableListOf(
        CommBean(-1, "全部订单", true),
        CommBean(0, "待竞单", false),
        CommBean(1, "竞单成功", false)
    )
    /**
     * State options for tab 1. setTitleSelect reassigns this same instance each time, so any
     * selection flags set on it remain after switching tabs.
     */
    private val rOrders = mutableListOf(
        CommBean(-1, "全部订单", true),
        CommBean(0, "待抢单", false),
        CommBean(1, "抢单成功", false)
    )
    /**
     * The state list starts as jOrders, which matches tab 0. The empty type list is filled in
     * place by bindData.
     */
    val orderFiltrate: OrderFiltrate = OrderFiltrate(
        0, mutableListOf(), jOrders
    )
    var orderTitleObserve: OrderTitleObserve? = null

    //订单筛选控件代理
    var orderCallback: OrderFiltrateCallBack? = null
        set(value) {
            // Each non-null assignment appends to callBackList, and earlier callbacks are never
            // replaced. Assigning null leaves the list unchanged. Assigning the same callback
            // twice makes it fire twice per event. clearCallBack is the only removal.
            value?.let {
                callBackList.add(it)
            }
            field = value
        }

    var callBackList: MutableList<OrderFiltrateCallBack> = mutableListOf()

    init {
        // inflate with this as the root attaches the layout and returns the app bar itself, so the
        // child has to be looked up. The inflation order sets the vertical order: title, then
        // filters, then notice.
        robTitle = inflate(context, R.layout.view_order_title_tab, this)
            .findViewById<Toolbar>(R.id.title_root)
        //筛选控件
        filtrateTitle = inflate(context, R.layout.view_order_type_and_order_state, this)
            .findViewById<ConstraintLayout>(R.id.ll_filtrate)

        orderNotice = inflate(context, R.layout.view_rob_order_notice, this)
            .findViewById<ConstraintLayout>(R.id.notice_container)
        //关闭订单大厅
        robTitle.findViewById<FrameLayout>(R.id.ll_back)
            .setOnClickListener {
                ActivityHelper.finish(OrderLobbyActivity::class.java)
            }
        // This search covers all three attached layouts.
        findViewById<LinearLayout>(R.id.ll_tips).setOnClickListener {
            GrabSingleHallHintDialog(context).show()
        }

        //创建popwindow
        orderTypePop = OrderTypeSelectorPopwindow(context) //订单类型
        // The listener passes the shared orderFiltrate to every callback, not the item picked in
        // the popup.
        orderTypePop.setListener {
            callBackList.forEach { orderCallback ->
                orderCallback.filtrateOrder(orderFiltrate.selectIndex, orderFiltrate)
            }
        }
        filtrateTitle.findViewById<LinearLayout>(R.id.ll_order_type).setOnClickListener {
            // Both popups drop down under the filter row. The matching arrow points up while a
            // popup is open, and the dismiss listener below flips it back.
            orderTypePop.showAsDropDown(findViewById<ConstraintLayout>(R.id.ll_filtrate))
            setArrow(true, true)

        }
        orderTypePop.setOnDismissListener {
            setArrow(true, false)
        }
        // Built with jOrders. setTitleSelect later swaps the list through setmList when the tab
        // changes.
        orderStatePop = OrderStateSelectorPopwindow(context, orderFiltrate.orderState) //订单状态
        orderStatePop.setListener { bean ->
            callBackList.forEach { orderCallback ->
                orderCallback.filtrateOrder(orderFiltrate.selectIndex, orderFiltrate)
            }
        }
        filtrateTitle.findViewById<LinearLayout>(R.id.ll_order_state).setOnClickListener {
            orderStatePop.showAsDropDown(findViewById<ConstraintLayout>(R.id.ll_filtrate))
            setArrow(false, true)
        }
        orderStatePop.setOnDismissListener {
            setArrow(false, false)
        }
        //选项卡切换
        robTitle.findViewById<TextView>(R.id.tv_plam_order).setOnClickListener {
            // A click on the tab that is already selected is ignored. isSelected is set only in
            // setTitleSelect, so before its first call both tabs accept clicks.
            if (it.isSelected) return@setOnClickListener
            orderFiltrate.selectIndex = 0  //选中掌上订单
            orderTitleObserve?.onclick(0)
            callBackList.forEach { orderCallback ->
                orderCallback.filtrateOrder(orderFiltrate.selectIndex, orderFiltrate)
            }
        }
        robTitle.findViewById<TextView>(R.id.tv_rob).setOnClickListener {
            if (it.isSelected) return@setOnClickListener
            orderFiltrate.selectIndex = 1  //选中抢单
            orderTitleObserve?.onclick(1)
            callBackList.forEach { orderCallback ->
                orderCallback.filtrateOrder(orderFiltrate.selectIndex, orderFiltrate)
            }
        }
    }

    /**
     * Restyles the title and filter row to match orderFiltrate.selectIndex. For example, with
     * selectIndex 1, tv_rob becomes selected and bold, the labels switch to order_type and
     * order_state, the notice follows the bar's visibility, and the state list becomes rOrders.
     * Any index other than 0 or 1 changes nothing, but callbacks still fire when isCallback is
     * true.
     */
    fun setTitleSelect(isCallback: Boolean) {

        when (orderFiltrate.selectIndex) {
            0 -> {
                robTitle.findViewById<TextView>(R.id.tv_plam_order).isSelected = true
                robTitle.findViewById<TextView>(R.id.tv_rob).isSelected = false
                robTitle.findViewById<TextView>(R.id.tv_plam_order).typeface =
                    Typeface.defaultFromStyle(Typeface.BOLD)
                robTitle.findViewById<TextView>(R.id.tv_rob).typeface =
                    Typeface.defaultFromStyle(Typeface.NORMAL)
                filtrateTitle.findViewById<TextView>(R.id.tv_order_type)
                    .text = context.getString(R.string.compete_oreder_type)
                filtrateTitle.findViewById<TextView>(R.id.tv_order_state)
                    .text = context.getString(R.string.compete_order_state)
                orderNotice.visibility = GONE
                orderFiltrate.orderState = jOrders
                orderStatePop.setmList(orderFiltrate.orderState)
            }
            1 -> {
                robTitle.findViewById<TextView>(R.id.tv_plam_order).isSelected = false
                robTitle.findViewById<TextView>(R.id.tv_rob).isSelected = true
                robTitle.findViewById<TextView>(R.id.tv_rob).typeface =
                    Typeface.defaultFromStyle(Typeface.BOLD)
                robTitle.findViewById<TextView>(R.id.tv_plam_order).typeface =
                    Typeface.defaultFromStyle(Typeface.NORMAL)
                filtrateTitle.findViewById<TextView>(R.id.tv_order_type)
                    .text = context.getString(R.string.order_type)
                filtrateTitle.findViewById<TextView>(R.id.tv_order_state)
                    .text = context.getString(R.string.order_state)
                // Copies the app bar's own visibility, so the notice is shown only when the bar
                // itself is.
                orderNotice.visibility = visibility
                orderFiltrate.orderState = rOrders
                orderStatePop.setmList(orderFiltrate.orderState)
            }
        }
        // Passing false lets a caller sync the UI without making listeners reload.
        if (isCallback) {
            callBackList.forEach { orderCallback ->
                orderCallback.filtrateOrder(orderFiltrate.selectIndex, orderFiltrate)
            }
        }
    }

    //单独订单类型和其他分类分开
    fun bindData(mutableList: MutableList<ConsulTypeBean>) {

        // The caller's list is modified in place: an "all" entry is inserted at index 0. Passing
        // the same list again adds a second one. For example, 3 incoming types give an orderType
        // of 4 entries, with "all" first.
        orderFiltrate.orderType.clear()
        mutableList.add(
            0, ConsulTypeBean(
                "",
                -1,
                0,
                "",
                0,
                0,
                context.getString(R.string.all),
                true
            )
        )
        orderFiltrate.orderType.addAll(mutableList)
        // The popup receives a single group that wraps orderFiltrate.orderType itself, not a copy
        // of it.
        orderTypePop.setData(
            listOf(
                FiltrateBean(
                    context.getString(R.string.order_type),
                    context.getString(R.string.order_type_hint),
                    orderFiltrate.orderType
                )
            )
        )
    }

    fun clearCallBack(){
        callBackList.clear()
    }

    /**
     * left selects arrow_left, which belongs to the type popup; otherwise arrow_right, for the
     * state popup, is changed. popShow true sets the pull-up icon, and false sets the pull-down
     * icon.
     */
    private fun setArrow(left: Boolean, popShow: Boolean) {
        if (left) {
            filtrateTitle.findViewById<ImageView>(R.id.arrow_left).setImageResource(
                if (!popShow)
                    R.drawable.law_icon_pull_down
                else
                    R.drawable.law_icon_pull_up
            )
        } else {
            filtrateTitle.findViewById<ImageView>(R.id.arrow_right).setImageResource(
                if (!popShow)
                    R.drawable.law_icon_pull_down
                else
                    R.drawable.law_icon_pull_up
            )
        }

    }
}
