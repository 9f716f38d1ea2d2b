/*
 * Supplies the chat-row presenter that builds a JVTenderRejectRow for each message it is asked to
 * render.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

class JVTenderRowRejectPresenter : EaseChatRowPresenter(){

    /**
     * All four arguments are passed through unchanged, still nullable as received.
     */
    override fun onCreateChatRow(cxt: Context?, message: EMMessage?, position: Int, adapter: BaseAdapter?): EaseChatRow {
        return JVTenderRejectRow(cxt, message, position, adapter)
    }
}
