/*
 * Builds chat rows that share one callback, so every row this presenter creates gets the same
 * function taking a message and an Int.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

class JVCallBackPresenter(
    val callBack: ((message: EMMessage, type: Int) -> Unit)
) : EaseChatRowPresenter() {

    override fun onCreateChatRow(
        cxt: Context,
        message: EMMessage,
        position: Int,
        adapter: BaseAdapter
    ): JVEaseCallBackRow {
        // The callback is passed through unchanged, so all rows report to the same listener.
        return JVEaseCallBackRow(callBack, cxt, message, position, adapter)
    }
}
