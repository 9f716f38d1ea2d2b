/*
 * Renders a custom chat message as a notice with a pay link. onInflateView loads the layout, and
 * onFindViewById then registers the click handler and writes the confirmation text. A tap on the
 * pay link posts a BrokerDealEvent on the default EventBus. onSetUpView and onViewUpdate are
 * empty, so the text is written only during view lookup.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.view.View
import android.widget.BaseAdapter
import android.widget.TextView

import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.event.BrokerDealEvent
import com.hyphenate.easeui.widget.chatrow.EaseChatRow

import org.greenrobot.eventbus.EventBus

/**
 *
 * 审核通过跳转付款
 */
class LawyerNotiUserToPayRow :EaseChatRow, View.OnClickListener {

    constructor(context: Context, message: EMMessage, position: Int, adapter: BaseAdapter) : super(
        context,
        message,
        position,
        adapter
    )

    override fun onInflateView() {
        inflater.inflate(R.layout.noti_user_to_pay_succeed, this)
    }

    override fun onFindViewById() {
        findViewById<TextView>(R.id.tv_user_to_pay).setOnClickListener(this)
        // The "casemodel" param of the custom body is placed before the fixed prompt. A body that
        // is not an EMCustomMessageBody makes the cast throw.
        findViewById<TextView>(R.id.tvConfirmInfo).text =
            (message.body as EMCustomMessageBody).params.get("casemodel") .toString()+ "相关信息已确认，请  "
    }

    override fun onSetUpView() {

    }
    override fun onViewUpdate(msg: EMMessage?) {

    }
    override fun onClick(view: View?) {
        view?.let {
            when (it.id) {
                R.id.tv_user_to_pay -> {
                    // 前往支付
                    EventBus.getDefault().post(BrokerDealEvent((message.body as EMCustomMessageBody).params))
                }
            }
        }
    }
}
