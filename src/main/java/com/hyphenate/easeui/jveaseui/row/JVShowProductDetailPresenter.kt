/*
 * Creates product detail rows for the chat list, giving every row the same id callback that the
 * presenter received at construction.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

class JVShowProductDetailPresenter(val block:((id:Int)->Unit)): EaseChatRowPresenter(){

    override fun onCreateChatRow(cxt: Context?, message: EMMessage?, position: Int, adapter: BaseAdapter?): EaseChatRow {
        return JVProductDetailShowRow(cxt,message,position,adapter,block)
    }
}
