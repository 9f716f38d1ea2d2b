/*
 * Supplies a JVCallBackTypeRow for each message routed to this presenter, and keeps no state, so
 * each call just builds a new row from its arguments.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

class JVCallBackTypePresenter() : EaseChatRowPresenter() {

    override fun onCreateChatRow(
        cxt: Context?,
        message: EMMessage?,
        position: Int,
        adapter: BaseAdapter?
    ): JVCallBackTypeRow {
        return JVCallBackTypeRow(cxt, message, position, adapter)
    }
}
