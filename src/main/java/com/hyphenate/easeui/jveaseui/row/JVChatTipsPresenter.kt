/*
 * Creates JVEaseTipsRow rows that all receive the same no-argument callback given to this
 * presenter, along with each message's context, position and adapter.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

class JVChatTipsPresenter(val callBack: (() -> Unit)) : EaseChatRowPresenter() {

    override fun onCreateChatRow(
        cxt: Context,
        message: EMMessage?,
        position: Int,
        adapter: BaseAdapter?
    ): JVEaseTipsRow {
        return JVEaseTipsRow(cxt, message, position, adapter, callBack)
    }
}
