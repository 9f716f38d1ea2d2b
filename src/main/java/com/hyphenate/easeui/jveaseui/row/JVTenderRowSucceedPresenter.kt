/*
 * Supplies the chat list with a JVTenderPaySucceedRow for each message this presenter handles,
 * passing context, message, position and adapter through unchanged.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter

import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

class JVTenderRowSucceedPresenter :EaseChatRowPresenter(){

    /**
     * Each call builds a new row, and the presenter adds no state of its own.
     */
    override fun onCreateChatRow(cxt: Context, message: EMMessage, position: Int, adapter: BaseAdapter): EaseChatRow {
        return JVTenderPaySucceedRow(cxt,message,position,adapter )
    }
}
