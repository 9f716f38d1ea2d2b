/*
 * Shows a renewal prompt chosen by message direction. Received messages get client_pay_tips as
 * plain text. Sent messages get client_pay_tips2 with "续费" colored, and only they are clickable,
 * invoking callBack with CLICK_GO_PAY. The text is set during view lookup and the listener during
 * setup.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.BaseAdapter
import android.widget.TextView
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.widget.chatrow.EaseChatRow

class JVEaseChatPayRow(
    context: Context,
    message: EMMessage,
    position: Int,
    adapter: BaseAdapter,
    val callBack: (type: Int) -> Unit
) : EaseChatRow(context, message, position, adapter) {

    companion object {
        const val CLICK_GO_PAY = 1
    }

    override fun onInflateView() {
        inflate(context, R.layout.jv_row_ease_chat_pay_need, this)
    }

    override fun onFindViewById() {

       var str = if(message.direct() == EMMessage.Direct.RECEIVE){
            context.resources.getString(R.string.client_pay_tips)
        }else{
           context.resources.getString(R.string.client_pay_tips2)
        }
        // The direction check repeats the one above. The SEND string, client_pay_tips2, must
        // contain "续费", or getSpan throws.
        if(message.direct() == EMMessage.Direct.SEND){
            val span = getSpan(str, "续费")
            findViewById<TextView>(R.id.tv_name).text = span
        }else{
            findViewById<TextView>(R.id.tv_name).text = str
        }

    }

    override fun onSetUpView() {
        // Received rows never get a listener.
        if(message.direct() == EMMessage.Direct.SEND){
            findViewById<TextView>(R.id.tv_name).setOnClickListener {
                callBack.invoke(CLICK_GO_PAY)

            }
        }

    }

    override fun onViewUpdate(msg: EMMessage) {

    }

    private fun getSpan(str: String, st2: String): SpannableString {
        val string = SpannableString(str);
        // st2 must occur in str, because an indexOf of -1 makes setSpan reject the range. The
        // colored range runs from indText to indText + st2.length.
        val indText = str.indexOf(st2)

        string.setSpan(ForegroundColorSpan(Color.parseColor("#2496FF")), indText, indText + st2.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        return string

    }
}
