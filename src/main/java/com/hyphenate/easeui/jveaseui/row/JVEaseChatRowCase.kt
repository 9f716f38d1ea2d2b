/*
 * Displays a case message with the jv_em_row_case_message layout, added through the row's
 * inflater. Setup and view lookup do nothing. onViewUpdate returns early for a null message and
 * otherwise attaches a click listener to tv_content.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import android.widget.TextView
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.widget.chatrow.EaseChatRow

class JVEaseChatRowCase(context: Context, message: EMMessage?, position: Int, adapter: BaseAdapter?) :
    EaseChatRow(context, message, position, adapter) {

    override fun onInflateView() {
        inflater.inflate(
            R.layout.jv_em_row_case_message, this
        )
    }

    override fun onFindViewById() {

    }

    override fun onSetUpView() {

    }

    override fun onViewUpdate(msg: EMMessage?) {
        if (msg == null) {
            return
        }
        findViewById<TextView>(R.id.tv_content).setOnClickListener {
        }
    }
}
