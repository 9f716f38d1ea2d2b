/*
 * Inflates big_data_lawyer_detail into this row. For custom message bodies it keeps the serviceid
 * param in `type` and the lawyerid param in `type2`. Other body types leave both fields as they
 * were. No views are looked up and nothing is refreshed on update.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter

import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.widget.chatrow.EaseChatRow

class JVBigDataLawyerToServerShowRow(
    val callBack: (EMMessage, String, String) -> Unit,
    context: Context?, message: EMMessage?, position: Int, adapter: BaseAdapter?
) :
    EaseChatRow(context, message, position, adapter) {

    private var type: String? = null
    private var type2: String? = null

    override fun onInflateView() {
        inflate(context, R.layout.big_data_lawyer_detail, this)
    }

    override fun onSetUpView() {
        val body = message.body
        if (body is EMCustomMessageBody) {
            // An absent key gives null.
            type = body.params["serviceid"]
            type2 = body.params["lawyerid"]
        }
    }

    override fun onFindViewById() {
    }

    override fun onViewUpdate(msg: EMMessage?) {
    }
}
