/*
 * Presenter that builds a JVGroupUserLawyerPrivateChatRow for each message. Unlike the gray-text
 * presenter, it accepts a null adapter and passes it through unchanged.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

class JVGroupUserLawyerPrivateChatPresenter : EaseChatRowPresenter() {

    override fun onCreateChatRow(
        cxt: Context,
        message: EMMessage,
        position: Int,
        adapter: BaseAdapter?
    ): EaseChatRow {
        return JVGroupUserLawyerPrivateChatRow(cxt, message, position, adapter)
    }
}
