/*
 * Creates a recall row for each tender message of this type in the chat list.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter

/**
 * @Description: 招标
 */

class JVTenderRowPresenter : EaseChatRowPresenter() {

    /**
     * The context, message and adapter are all declared non-null, so a null for any of them is
     * rejected on entry.
     */
    override fun onCreateChatRow(cxt: Context, message: EMMessage, position: Int, adapter: BaseAdapter): EaseChatRow {
        return JVTenderRowRecall(cxt,message,position,adapter)
    }
}
