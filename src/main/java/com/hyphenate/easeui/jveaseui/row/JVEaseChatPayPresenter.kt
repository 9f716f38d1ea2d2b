/*
 * Builds a JVEaseChatPayRow for each message the chat list hands over. Every row gets the callBack
 * lambda given to the presenter, so all taps reach one handler.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

class JVEaseChatPayPresenter(val callBack: (type: Int) -> Unit) : EaseChatRowPresenter() {
    override fun onCreateChatRow(cxt: Context, message: EMMessage, position: Int, adapter: BaseAdapter): JVEaseChatPayRow {
        return JVEaseChatPayRow(cxt, message, position, adapter,callBack)
    }
}
