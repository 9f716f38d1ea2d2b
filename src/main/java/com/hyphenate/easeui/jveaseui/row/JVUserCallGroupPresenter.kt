/*
 * Lets the EaseChatRowPresenter base build a JVCallGroupRow whenever it needs a row for a message,
 * passing every argument straight to the row's constructor.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter

import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

/**
 *
 * 用户渲染 视频通话群聊记录
 */
class JVUserCallGroupPresenter : EaseChatRowPresenter(){

    /**
     * A new row is made on every call, and no message field is checked here.
     */
    override fun onCreateChatRow(cxt: Context, message: EMMessage, position: Int, adapter: BaseAdapter): EaseChatRow {
        return JVCallGroupRow(cxt,message,position,adapter )
    }
}
