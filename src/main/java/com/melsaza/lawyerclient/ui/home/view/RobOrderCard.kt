package com.melsaza.lawyerclient.ui.home.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.order.RobOrderActivity

/**
 * Entry card to the grab-order hall, with the unread count of the grab-order conversation
 * ("robordersend"), and to the enterprise service (律企直通车), whose tap goes to the listener
 * (the host checks the lawyer's permission first).
 */
class RobOrderCard(context: Context) : JVBaseCard<Int>(context) {

    private var listener: (() -> Unit)? = null

    override fun getLayoutId() = R.layout.view_rob_order_card

    override fun initView() {
        getRodDot()
    }

    override fun registerListener() {
        findViewById<LinearLayout>(R.id.ll_rob_order).setOnClickListener {
            // As from the message list: the hall opens for a result (1000), on which MainActivity
            // refreshes the dot.
            EMClient.getInstance().chatManager()
                .getConversation(ROB_ORDER_CONVERSATION, EMConversation.EMConversationType.Chat, false)
                ?.markAllMessagesAsRead()
            ActivityHelper.startResult(RobOrderActivity::class.java, 1000)
        }
        findViewById<LinearLayout>(R.id.ll_enterprise).setOnClickListener {
            listener?.invoke()
        }
    }

    /**
     * Shows the number of unread grab-order messages, or hides the dot when there are none.
     */
    override fun bindData(data: Int) {
        findViewById<TextView>(R.id.tv_rob_dot).apply {
            visibility = if (data > 0) View.VISIBLE else View.GONE
            text = if (data > 99) "99+" else data.toString()
        }
    }

    /**
     * Reads the unread count of the grab-order conversation again.
     */
    fun getRodDot() {
        val conversation = EMClient.getInstance().chatManager()
            .getConversation(ROB_ORDER_CONVERSATION, EMConversation.EMConversationType.Chat, false)
        bindData(conversation?.unreadMsgCount ?: 0)
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * Shows the card (for lawyers) or hides it.
     */
    fun show(isShow: Boolean) {
        visibility = if (isShow) View.VISIBLE else View.GONE
    }

    companion object {
        private const val ROB_ORDER_CONVERSATION = "robordersend"
    }
}
