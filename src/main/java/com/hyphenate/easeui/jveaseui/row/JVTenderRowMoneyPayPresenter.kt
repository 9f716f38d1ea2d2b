/*
 * Creates the payment amount row for each message of this type in the chat list.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

/**
 * 自定义金额消息
 */

class JVTenderRowMoneyPayPresenter: EaseChatRowPresenter() {
    override fun onCreateChatRow(cxt:Context?, message:EMMessage?, position:Int, adapter:BaseAdapter?):EaseChatRow{
        // The row itself chooses its layout from the message direction.
        return JVTenderMoneyRow(cxt,message,position,adapter)
    }
}
