/*
 * Presenter for trade-invitation messages. Each call builds a JVInviteDealRowRecall row from the
 * given context, message, position and adapter.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

//交易邀请消息
class JVInviteDealPresenter : EaseChatRowPresenter() {

    override fun onCreateChatRow(
        cxt: Context,
        message: EMMessage,
        position: Int,
        adapter: BaseAdapter
    ): EaseChatRow {
        return JVInviteDealRowRecall(cxt, message, position, adapter)
    }
}
