/*
 * Shows a custom message's content param as plain text in tv_name of the pay layout. Nothing is
 * clickable, and the row keeps no state beyond what the EaseChatRow base class holds.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import android.widget.TextView
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.widget.chatrow.EaseChatRow

class JVEaseChatInRoomRow(
    context: Context,
    message: EMMessage,
    position: Int,
    adapter: BaseAdapter,
    val block: (type: Int) -> Unit
) : EaseChatRow(context, message, position, adapter) {

    companion object {
        const val CLICK_VIDEO = 1
        const val CLICK_VOICE = 2
        const val CLICK_GO_PAY = 1
    }

    override fun onInflateView() {
        inflate(context, R.layout.jv_row_ease_chat_pay, this)
    }

    override fun onFindViewById() {

    }

    override fun onSetUpView() {

        (message.body as? EMCustomMessageBody)?.apply {
            // A missing key sets null, which TextView shows as empty. A non-custom body leaves the
            // inflated text.
            var content = params["content"]
            findViewById<TextView>(R.id.tv_name).text = content
        }

    }

    override fun onViewUpdate(msg: EMMessage) {

    }
}
