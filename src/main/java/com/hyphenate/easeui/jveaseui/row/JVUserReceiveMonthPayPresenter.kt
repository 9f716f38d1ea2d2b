/*
 * Lets the EaseChatRowPresenter base create a UserReceiveMonthPayRow for a message, passing the
 * context, message, list position and adapter through without reading or changing any of them.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter

import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

class JVUserReceiveMonthPayPresenter : EaseChatRowPresenter() {

    override fun onCreateChatRow(
        cxt: Context,
        message: EMMessage,
        position: Int,
        adapter: BaseAdapter
    ): EaseChatRow {
        // Each call returns a fresh row, and the presenter keeps no state between calls.
        return UserReceiveMonthPayRow(cxt, message, position, adapter)
    }
}
