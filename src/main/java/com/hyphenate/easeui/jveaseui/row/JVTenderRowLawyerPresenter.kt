/*
 * Supplies the chat list with a bidding row for each message of this type. Nothing is kept between
 * calls, so every message gets a new row.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

/**
 * 招标的消息聊天
 */
class JVTenderRowLawyerPresenter :EaseChatRowPresenter() {
    override fun onCreateChatRow(cxt: Context?, message: EMMessage?, position: Int, adapter: BaseAdapter?): EaseChatRow {
        return JVLawyerZhaobiaoBiddingRow(cxt,message,position,adapter)
    }
}
