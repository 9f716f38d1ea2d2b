/*
 * Chat row for the monthly-service notice. Tapping tv_month_pay on a received message posts a
 * UserMonthlyServiceEvent on the default EventBus and leaves the opening to its subscribers.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import android.widget.TextView
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.event.UserMonthlyServiceEvent
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import org.greenrobot.eventbus.EventBus

/**
 * 律师开通月服后用户收到的通知，点击开通月服
 */
class UserReceiveMonthPayRow(
    context: Context,
    message: EMMessage,
    position: Int,
    adapter: BaseAdapter
) : EaseChatRow(context, message, position, adapter) {

    override fun onInflateView() {
        inflater.inflate(R.layout.jv_row_user_receive_month_pay, this)
    }

    /**
     * Nothing is cached here; the button is looked up each time the row is set up.
     */
    override fun onFindViewById() {
    }

    /**
     * Only the receiving user can open the monthly service from the notice.
     */
    override fun onSetUpView() {
        findViewById<TextView>(R.id.tv_month_pay).setOnClickListener {
            // On a sent message, the tap is ignored.
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                EventBus.getDefault().post(UserMonthlyServiceEvent())
            }
        }
    }

    override fun onViewUpdate(msg: EMMessage) {
    }
}
