/*
 * Fills a row in the pay layout from a custom message. When the pay_key param is "15", tv_name
 * gets a fixed sentence with the money param inserted. Any other key leaves the inflated text as
 * it is.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.BaseAdapter
import android.widget.TextView
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.widget.chatrow.EaseChatRow

class JVEaseChatDaShangLawyerShowRow(
    context: Context,
    message: EMMessage,
    position: Int,
    adapter: BaseAdapter,
    val block: (type: Int) -> Unit
) : EaseChatRow(context, message, position, adapter) {

    companion object {
        const val CLICK_VIDEO = 1
        const val CLICK_VOICE = 2
        const val CLICK_GO_PAY = 1
    }

    override fun onInflateView() {
        inflate(context, R.layout.jv_row_ease_chat_pay, this)
    }

    override fun onFindViewById() {

    }

    override fun onSetUpView() {

        (message.body as? EMCustomMessageBody)?.apply {
            var pay_key = params["pay_key"]
            var money = params["money"]
            // A non-custom body or any other pay_key leaves tv_name untouched. money is inserted
            // as-is, so a missing key prints "null".
            if (pay_key == "15") {
                findViewById<TextView>(R.id.tv_name).text = "您收到 ${money}元打赏"
            }

        }

    }

    override fun onViewUpdate(msg: EMMessage) {

    }

    /**
     * Colors st2, then colors everything from four characters past its start to the end in a
     * second color. Example: a str of length 12 with st2 of length 4 at index 3 gives spans 3..7
     * and 7..12. st2 must occur in str, and indText + 4 must not exceed str.length.
     */
    private fun getSpan(str: String, st2: String): SpannableString {
        val string = SpannableString(str);
        val indText = str.indexOf(st2)

        string.setSpan(ForegroundColorSpan(Color.parseColor("#2496FF")), indText, indText + st2.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        string.setSpan(ForegroundColorSpan(Color.parseColor("#aeaeae")), indText + 4, str.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return string

    }
}
