/*
 * Shows a custom chat message as a row built from a fixed alert layout, and copies two string
 * params into fields when the body is a custom body. The constructor also keeps a callback that
 * takes the message and two strings.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.view.View
import android.widget.BaseAdapter
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.widget.chatrow.EaseChatRow

class JVBookLawyerDetailShowRow(
    val callBack: (message: EMMessage, LawyerId: String, ServiceId: String) -> Unit,
    context: Context?,
    message: EMMessage?,
    position: Int,
    adapter: BaseAdapter?
) : EaseChatRow(context, message, position, adapter) {

    /**
     * Holds the "serviceid" param of the last custom body set up, and stays null until onSetUpView
     * reads one.
     */
    private var type: String? = null
    /**
     * Holds the "lawyerid" param, filled in the same step as type.
     */
    private var type2: String? = null

    override fun onInflateView() {
        View.inflate(
            context,
            R.layout.jv_row_ease_chat_lawyer_book_show_alert_row,
            this
        )
    }

    override fun onFindViewById() {
    }

    override fun onSetUpView() {
        // Any other body type leaves both fields as they were.
        message.body.let {
            if (it is EMCustomMessageBody) {
                // A missing key gives null.
                type = it.params["serviceid"]
                type2 = it.params["lawyerid"]
            }
        }

    }

    override fun onViewUpdate(msg: EMMessage?) {

    }
}
