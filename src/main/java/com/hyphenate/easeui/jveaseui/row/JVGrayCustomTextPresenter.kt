/*
 * Presenter that builds a JVGrayCustomTextRow for each message it is given, passing the context,
 * message, position and adapter straight through.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

class JVGrayCustomTextPresenter : EaseChatRowPresenter() {

    override fun onCreateChatRow(
        cxt: Context,
        message: EMMessage,
        position: Int,
        adapter: BaseAdapter
    ): EaseChatRow {
        return JVGrayCustomTextRow(cxt, message, position, adapter)
    }
}
