/*
 * Header bar with two filter drop-downs, one for order type and one for order state. bindData
 * rebuilds both popups from a FilerTitleCardBean, shows the current titles, and routes each
 * popup's selection to block with the stored bean. The click handlers in registerListener open a
 * popup under the bar and flip its arrow up. The popup's dismiss listener flips the arrow back
 * down. Because the popups are lateinit, bindData must run before either header is tapped.
 */
package com.melsaza.lawyerclient.ui.order.view

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.FilerTitleCardBean
import com.melsaza.lawyerclient.popwindow.OrderStateSelectorPopwindow
import com.melsaza.lawyerclient.popwindow.OrderTypeSelectorPopwindow

/**
 * block is called with the stored bean after a selection in either popup.
 */
class FiltrateTitleCard(
    context: Context,
    val block: (bean: FilerTitleCardBean) -> Unit,
) : JVBaseCard<FilerTitleCardBean>(context) {
    private lateinit var orderTypePop: OrderTypeSelectorPopwindow
    private lateinit var orderStatePop: OrderStateSelectorPopwindow
    /**
     * Holds the bean from the latest bindData; the popup listeners read this field, so they see
     * the newest bean.
     */
    private lateinit var filerTitleCardBean: FilerTitleCardBean
    override fun getLayoutId(): Int = R.layout.view_order_type_and_order_state
    override fun initView() {
    }

    override fun registerListener() {
        // Reads orderTypePop on each tap, so the popup from the latest bind is the one shown.
        findViewById<LinearLayout>(R.id.ll_order_type).setOnClickListener {
            orderTypePop.showAsDropDown(findViewById<ConstraintLayout>(R.id.ll_filtrate))
            setArrow(left = true, popShow = true)
        }
        findViewById<LinearLayout>(R.id.ll_order_state).setOnClickListener {
            orderStatePop.showAsDropDown(findViewById<ConstraintLayout>(R.id.ll_filtrate))
            setArrow(left = false, popShow = true)
        }
    }

    /**
     * New popups are made on every bind, so the old ones and their listeners are dropped.
     */
    override fun bindData(bean: FilerTitleCardBean) {
        this.filerTitleCardBean = bean
        orderTypePop = OrderTypeSelectorPopwindow(context)
        orderStatePop =
            OrderStateSelectorPopwindow(context, filerTitleCardBean.right.list)
        // The type popup gets a one-item list built from the left entry.
        orderTypePop.setData(listOf(filerTitleCardBean.left))
        findViewById<TextView>(R.id.tv_order_type).text = bean.left.title
        findViewById<TextView>(R.id.tv_order_state).text = bean.right.name
        orderTypePop.setListener {
            block(this.filerTitleCardBean)
        }
        orderStatePop.setListener {
            block(this.filerTitleCardBean)
        }
        orderStatePop.setOnDismissListener {
            setArrow(left = false, popShow = false)
        }
        orderTypePop.setOnDismissListener {
            setArrow(left = true, popShow = false)
        }
    }

    /**
     * left picks which arrow to change, and popShow picks the up icon for an open popup or the
     * down icon for a closed one.
     */
    private fun setArrow(left: Boolean, popShow: Boolean) {
        if (left) {
            findViewById<ImageView>(R.id.arrow_left)
                .setImageResource(
                    if (popShow) R.drawable.law_icon_pull_up
                    else R.drawable.law_icon_pull_down
                )
        } else {
            findViewById<ImageView>(R.id.arrow_right)
                .setImageResource(
                    if (popShow) R.drawable.law_icon_pull_up
                    else R.drawable.law_icon_pull_down
                )
        }
    }
}
