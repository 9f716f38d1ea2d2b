/*
 * Draws a chat row for a custom lawyer-bid notice. The layout depends on whether the message was
 * received or sent. Tapping the row's clickable text opens an invitation popup at the bottom of
 * the screen. The views cached in onFindViewById are the ones onSetUpView later shows, hides and
 * wires up.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.popwindow.InvitationPopwindow
import com.hyphenate.easeui.widget.chatrow.EaseChatRow

// 收到的--你发布的悬赏有律师应标，请及时响应。
class JVFirstLawyerNotifyRow(
    context: Context,
    message: EMMessage,
    position: Int,
    adapter: BaseAdapter?
    ) : EaseChatRow(context, message, position, adapter) {

    private var tv_click: TextView? = null
    private var pay : LinearLayout? = null
    var bids_reminder: LinearLayout? = null
    private var tv_reminder: TextView? = null

    // 付款id
    @set:JvmName("setId")
    var id_2: String? = ""
    override fun onInflateView() {
        // Received messages use jv_row_tender_pay_row2 and sent ones use jv_row_tender_pay_row_lv.
        // An id absent from the chosen layout leaves its field null, and the ?. calls on it then
        // do nothing.
        inflater.inflate(
            if (message.direct() == EMMessage.Direct.RECEIVE) R.layout.jv_row_tender_pay_row2 else R.layout.jv_row_tender_pay_row_lv,
            this
        )
    }

    override fun onFindViewById() {
        tv_click = findViewById(R.id.tv_click)
        pay = findViewById(R.id.pay)
        this!!.bids_reminder = findViewById(R.id.bids_reminder)
        tv_reminder = findViewById(R.id.tv_reminder)
    }

    override fun onSetUpView() {
        if (message.body is EMCustomMessageBody) {
            try {
                // Only custom-body messages swap to the reminder text. Other bodies keep the
                // visibility set in the layout.
                tv_reminder?.visibility = View.VISIBLE
                bids_reminder?.visibility = View.GONE
            }catch ( e:NullPointerException){
            }
        }


        tv_click?.setOnClickListener { v ->
            val popwindow = InvitationPopwindow(context, pay!!)
            popwindow.showAtLocation(pay, Gravity.BOTTOM, 0, 0)
            if (id_2 != null) {
                // id_2 is passed on only when it parses as an Int.
                id_2?.toIntOrNull()?.let { id -> popwindow.setMessage(id) }
            }
        }
       
    }

    /**
     * Left empty, so updates to the message do not refresh this row.
     */
    override fun onViewUpdate(msg: EMMessage) {}
}
