/*
 * A chat row shows a booking alert. On setup it reads serviceid and lawyerid from a custom message
 * body into fields. It then wires tv_click to hand the message and both ids to callBack. The
 * callback fires only when both ids are present.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import android.widget.TextView

import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.widget.chatrow.EaseChatRow

class JVBookDetailShowRow(
    val callBack: (EMMessage, String, String) -> Unit,
    context: Context?, message: EMMessage?, position: Int, adapter: BaseAdapter?
) :
    EaseChatRow(context, message, position, adapter) {
    private var type: String? = null
    private var type2: String? = null

    override fun onInflateView() {
        inflate(context, R.layout.jv_row_ease_chat_book_show_alert_row, this)
    }

    override fun onSetUpView() {
        val body = message.body
        if (body is EMCustomMessageBody) {
            type = body.params["serviceid"]
            type2 = body.params["lawyerid"]
            // Each setup replaces the previous listener. type and type2 are read at tap time, not
            // when the listener is set. Non-custom bodies leave any earlier listener in place.
            this.findViewById<TextView>(R.id.tv_click).setOnClickListener {
                // If, for example, the params have serviceid but no lawyerid, a tap does nothing.
                if (type != null && type2 != null) {
                    callBack(message, type!!, type2!!)
                }
            }
        }
    }

    override fun onFindViewById() {
    }

    override fun onViewUpdate(msg: EMMessage?) {
    }
}
