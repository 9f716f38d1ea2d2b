/*
 * Presenter that builds a JVLawyerGrabOrderCallBackRow for each message it is asked to render,
 * passing context, message, position and adapter straight through unchanged.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

/**
 * 创建抢单回拨消息的聊天条目
 */
class JVLawyerGrabOrderCallBackPresenter : EaseChatRowPresenter() {

    override fun onCreateChatRow(
        cxt: Context?,
        message: EMMessage?,
        position: Int,
        adapter: BaseAdapter?
    ): EaseChatRow {
        return JVLawyerGrabOrderCallBackRow(cxt, message, position, adapter)
    }

}
