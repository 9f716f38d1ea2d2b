/*
 * Supplies the chat list with a row for this notification message type. The presenter keeps no
 * state.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

/**
 * 首次建群律师消息通知
 */
class JVTenderRowFirstLawyerNotifiPresenter :EaseChatRowPresenter() {
    /**
     * The context and message are declared non-null, so Kotlin rejects a null for either on entry.
     * The adapter may be null.
     */
    override fun onCreateChatRow(cxt: Context, message: EMMessage, position: Int, adapter: BaseAdapter?): EaseChatRow {
        return JVFirstLawyerNotifyRow(cxt,message,position,adapter)
    }
}
