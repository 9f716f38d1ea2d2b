/*
 * Creates a JVEaseTimeRow for each message it is asked to draw, passing the context, message,
 * position and adapter straight through, and holds no state.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

class JVChatTimePresenter() : EaseChatRowPresenter() {

    override fun onCreateChatRow(
        cxt: Context,
        message: EMMessage?,
        position: Int,
        adapter: BaseAdapter?
    ): JVEaseTimeRow {
        return JVEaseTimeRow(cxt, message, position, adapter)
    }
}
