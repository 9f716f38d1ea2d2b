/*
 * Shows a custom message as one line of tip text in a fixed light-blue colour. The text is the
 * "grayText" value from the message's custom params, and the view found in onFindViewById is
 * filled in onSetUpView.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.graphics.Color
import android.widget.BaseAdapter
import android.widget.TextView
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.widget.chatrow.EaseChatRow

class JVGrayCustomTextRow(
    context: Context,
    message: EMMessage,
    position: Int,
    adapter: BaseAdapter?
    ) : EaseChatRow(context, message, position, adapter) {

    var grayCustomTip: TextView? = null

    override fun onInflateView() {
        inflater.inflate(R.layout.jv_row_gray_custom_text, this)
    }

    override fun onFindViewById() {
        grayCustomTip = findViewById(R.id.tv_gray_custom_tip)
    }

    override fun onSetUpView() {
        grayCustomTip?.setTextColor(Color.parseColor("#9CCDF9"))
        // The body must be an EMCustomMessageBody for this cast to succeed. If the key is absent,
        // the string template renders the word null.
        grayCustomTip!!.text = """${(message?.body as EMCustomMessageBody).params["grayText"]}"""
    }

    override fun onViewUpdate(msg: EMMessage) {}
}
