/*
 * Builds a JVEaseChatRechargeRowPayBookSuccess for each message the chat list hands over. Every
 * row gets the block lambda that was given to the presenter at construction.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

class JVEaseChatRechargePayBookSuccessPresenter(val block: (type: Int) -> Unit) : EaseChatRowPresenter() {
    override fun onCreateChatRow(cxt: Context, message: EMMessage, position: Int, adapter: BaseAdapter): JVEaseChatRechargeRowPayBookSuccess {
        return JVEaseChatRechargeRowPayBookSuccess(cxt, message, position, adapter,block)
    }
}
