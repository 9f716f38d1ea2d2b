/*
 * Connects UserCasePayMoneySuccessRow to the EaseChatRowPresenter base, so a message handed to
 * this presenter is shown as a money row that opens a payment dialog when tapped.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter

import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

class JVUserCasePayMoneySuccessPresenter : EaseChatRowPresenter() {

    override fun onCreateChatRow(
        cxt: Context,
        message: EMMessage,
        position: Int,
        adapter: BaseAdapter
    ): EaseChatRow {
        // The arguments are forwarded as received, so the row itself reads the message body.
        return UserCasePayMoneySuccessRow(cxt, message, position, adapter)
    }
}
