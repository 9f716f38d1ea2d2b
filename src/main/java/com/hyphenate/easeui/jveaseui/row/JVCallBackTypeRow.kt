/*
 * Shows a custom message as a row from the pay layout, and sets its tv_name text to one fixed
 * notice when the body is a custom body. Other body types leave the layout text untouched.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.view.View
import android.widget.BaseAdapter
import android.widget.TextView
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.widget.chatrow.EaseChatRow

class JVCallBackTypeRow(
    context: Context?,
    message: EMMessage?,
    position: Int,
    adapter: BaseAdapter?
) : EaseChatRow(context, message, position, adapter) {

    override fun onInflateView() {
        View.inflate(
            context,
            R.layout.jv_row_ease_chat_pay,
            this
        )
    }

    override fun onFindViewById() {
    }

    override fun onSetUpView() {
        message.body.let {
            if (it is EMCustomMessageBody) {
                val view = findViewById<TextView>(R.id.tv_name)
                val type = it.params["state"]
                // A "state" value that is not a whole number makes toInt throw
                // NumberFormatException before the text is set, while a missing key skips the
                // parse.
                type?.toInt()
                view.text = "稍安勿躁，已提醒律师回拨~"
            }
        }

    }

    override fun onViewUpdate(msg: EMMessage?) {

    }
}
