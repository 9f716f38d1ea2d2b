/*
 * Supplies the chat list with a JVLegalConsultingRow for each message routed to this presenter,
 * passing the context, message, position and adapter through unchanged.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

class JVLegalConsultingPresenter : EaseChatRowPresenter() {
    override fun onCreateChatRow(
        cxt: Context,
        message: EMMessage,
        position: Int,
        adapter: BaseAdapter
    ): EaseChatRow {
        return JVLegalConsultingRow(cxt, message, position, adapter)
    }
}
