/*
 * Lets the EaseChatRowPresenter base build a JVCallSingleRow for a message, passing context,
 * message, list position and adapter directly to the row's constructor.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter

import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

/**
 *
 * 用户渲染 视频通话单聊记录
 */
class JVUserCallSinglePresenter : EaseChatRowPresenter() {

    /**
     * A new row on every call, so any view state belongs to JVCallSingleRow.
     */
    override fun onCreateChatRow(cxt: Context, message: EMMessage, position: Int, adapter: BaseAdapter): EaseChatRow {
        return JVCallSingleRow(cxt, message, position, adapter)
    }
}
