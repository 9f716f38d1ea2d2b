/*
 * Supplies the chat list with a row for one custom message type, handing each new row the callback
 * given when the presenter was built.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

class JVShowBigDataLawyerToServerPresenter(val callBack:(msg:EMMessage, menuInfo:String, title:String?)->Unit): EaseChatRowPresenter() {
    override fun onCreateChatRow(cxt: Context?, message: EMMessage?, position: Int, adapter: BaseAdapter?): EaseChatRow {
        // The callback is passed first, ahead of the usual row arguments.
        return JVBigDataLawyerToServerShowRow(callBack,cxt,message,position,adapter)
    }
}
