/*
 * Shows a fixed "start timing" notice using the jv_row_ease_chat_pay_need layout. Its text is set
 * as soon as the views are found, and nothing is read from the message. Later setup and update
 * calls leave the row unchanged.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import android.widget.TextView
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.widget.chatrow.EaseChatRow

/**
 * 开始计时提示
 */
class JVEaseTimeRow(
    context: Context,
    message: EMMessage?,
    position: Int,
    adapter: BaseAdapter?,

    ) :
    EaseChatRow(context, message, position, adapter) {


    override fun onInflateView() {
        inflate(context, R.layout.jv_row_ease_chat_pay_need, this)
    }

    override fun onFindViewById() {
        // Set here rather than in onSetUpView, so the text is in place before any
        // message-dependent setup runs.
        findViewById<TextView>(R.id.tv_name).text = "开始计时..."
    }

    override fun onSetUpView() {

    }

    override fun onViewUpdate(msg: EMMessage?) {

    }
}
