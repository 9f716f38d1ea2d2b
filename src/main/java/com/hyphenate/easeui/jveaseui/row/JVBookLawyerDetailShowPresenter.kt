/*
 * Builds a JVBookLawyerDetailShowRow for each message. It passes the shared callBack first, then
 * the context, message, position and adapter unchanged.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter

import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

class JVBookLawyerDetailShowPresenter(val callBack: (EMMessage, String, String) -> Unit) :
    EaseChatRowPresenter() {

    override fun onCreateChatRow(
        cxt: Context?,
        message: EMMessage?,
        position: Int,
        adapter: BaseAdapter?
    ): JVBookLawyerDetailShowRow {
        return JVBookLawyerDetailShowRow(callBack,cxt, message, position, adapter)
    }
}
