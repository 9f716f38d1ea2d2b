/*
 * Each time the chat list asks this presenter for a row, it builds a fresh JVEaseChatRowCase for
 * the given message, position and adapter, and keeps no state of its own.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

class JVEaseChatCasePresenter : EaseChatRowPresenter() {
    override fun onCreateChatRow(cxt: Context, message: EMMessage, position: Int, adapter: BaseAdapter): JVEaseChatRowCase {
        return JVEaseChatRowCase(cxt, message, position, adapter)
    }
}
