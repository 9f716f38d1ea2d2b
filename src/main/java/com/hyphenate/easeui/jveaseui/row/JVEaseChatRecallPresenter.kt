/*
 * Each time the chat list asks this presenter for a row, it builds a fresh JVEaseChatRowRecall for
 * the given message, position and adapter, and keeps no state of its own.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

class JVEaseChatRecallPresenter : EaseChatRowPresenter() {
    override fun onCreateChatRow(cxt: Context, message: EMMessage, position: Int, adapter: BaseAdapter): JVEaseChatRowRecall {
        return JVEaseChatRowRecall(cxt, message, position, adapter)
    }
}
