/*
 * Supplies the chat list with the right-hand bidding row for each message of this type, keeping no
 * state between calls.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

/**
 * 招标消息聊天右
 */

class JVTenderRowLawyerRightPresenter : EaseChatRowPresenter() {
    override fun onCreateChatRow(cxt: Context?, message: EMMessage?, position: Int, adapter: BaseAdapter?): EaseChatRow {
        return JVLawyerZhaobiaoBiddingRowRight(cxt,message,position,adapter)
    }
}
