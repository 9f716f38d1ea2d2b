/*
 * Builds a JVTenderRowRecall for every message it is given, passing the context, message, position
 * and adapter through unchanged and returning it as a plain EaseChatRow.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

class JVContributePresenter() : EaseChatRowPresenter() {

    override fun onCreateChatRow(
        cxt: Context,
        message: EMMessage,
        position: Int,
        adapter: BaseAdapter
    ): EaseChatRow {
        return JVTenderRowRecall(cxt, message, position, adapter)
    }
}
