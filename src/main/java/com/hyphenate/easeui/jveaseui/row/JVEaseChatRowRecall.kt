/*
 * Shows a recall notice in tv_content, filled during onViewUpdate. A message sent by this side
 * gets the msg_recall_by_self string. Otherwise the text is msg_recall_by_user formatted with the
 * sender's name. A null message leaves the text unchanged.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import android.widget.TextView
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.widget.chatrow.EaseChatRow

class JVEaseChatRowRecall(context: Context, message: EMMessage?, position: Int, adapter: BaseAdapter?) :
    EaseChatRow(context, message, position, adapter) {

    override fun onInflateView() {
        inflater.inflate(
            R.layout.jv_em_row_recall_message, this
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

        if (msg.direct() == EMMessage.Direct.SEND) {
            findViewById<TextView>(R.id.tv_content).text = this.context.getString(R.string.msg_recall_by_self)
        } else {
            // The sender is taken from the row's message field rather than from msg, so the name
            // shown is that of the message the row was built with.
            findViewById<TextView>(R.id.tv_content).text = String.format(this.context.getString(R.string.msg_recall_by_user), message.from)
        }
    }

}
