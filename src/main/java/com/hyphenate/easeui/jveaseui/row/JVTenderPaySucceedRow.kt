/*
 * Chat row for a paid tender. It reads the tender id from the custom body params and, when
 * tv_click is tapped, opens an InvitationPopwindow anchored to the pay layout at the bottom of the
 * screen.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.view.Gravity
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.popwindow.InvitationPopwindow
import com.hyphenate.easeui.widget.chatrow.EaseChatRow

/**
 * 招标支付成功，开始竞价
 */
class JVTenderPaySucceedRow(
    context: Context,
    message: EMMessage,
    position: Int,
    adapter: BaseAdapter
) : EaseChatRow(context, message, position, adapter) {

    private var tvClick: TextView? = null
    private var pay: LinearLayout? = null

    // 招标id
    private var tenderId: String? = null

    override fun onInflateView() {
        inflater.inflate(R.layout.jv_row_tender_pay_succeed, this)
    }

    override fun onFindViewById() {
        tvClick = findViewById(R.id.tv_click)
        pay = findViewById(R.id.pay)
    }

    override fun onSetUpView() {
        val body = message.body
        if (body is EMCustomMessageBody) {
            // Only a custom body sets the id. Otherwise the id keeps the value it already had,
            // which is null at first.
            tenderId = body.params["id"]
        }
        // Opens the tender, as the tender pay row does; an id that is not a number opens it empty.
        tvClick?.setOnClickListener {
            // A new window is built on every tap, and it is shown before setMessage hands it the
            // id.
            val window = InvitationPopwindow(context, pay!!)
            window.showAtLocation(pay, Gravity.BOTTOM, 0, 0)
            tenderId?.toIntOrNull()?.let { window.setMessage(it) }
        }
    }

    override fun onViewUpdate(msg: EMMessage) {
    }
}
