/*
 * Shows a tip for a consultation that is about to expire, based on the "tips_type" parameter of a
 * custom message body. Type "0" gets a plain reminder that the free consultation time is ending.
 * Any other value, including a missing one, gets a sentence whose "联系客服" (contact customer
 * service) part is coloured blue by getSpan, and tapping tv_name calls callback. Bodies that are
 * not custom leave the view untouched.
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

/**
 * 咨询服务快要到期提示
 */
class JVEaseTipsRow(
    context: Context, message: EMMessage?, position: Int,
    adapter: BaseAdapter?,
    val callback: (() -> Unit)
) :
    EaseChatRow(context, message, position, adapter) {

    override fun onInflateView() {
        inflate(context, R.layout.jv_row_ease_chat_tips_row, this)
    }

    override fun onFindViewById() {

    }

    override fun onSetUpView() {
        var customBody = message.body
        if (customBody is EMCustomMessageBody) {
            var tips_type = customBody.params["tips_type"]

            // A null tips_type fails this comparison and takes the else branch.
            if(tips_type == "0"){
                findViewById<TextView>(R.id.tv_name).text =
                    "免费咨询时间即将结束，请做付费咨询引导"
            }else{
                // The listener is attached only in this branch, so this method gives the "0"
                // reminder no tap action.
                findViewById<TextView>(R.id.tv_name).setOnClickListener {
                    callback()

                }
                findViewById<TextView>(R.id.tv_name).text = getSpan("若能形成案件，请促成，若需简律协助，请联系客服",
                    "联系客服")
            }




        }

    }

    /**
     * Colours the first occurrence of st2 blue from its index to index plus its length, so st2
     * must be present in str. Example: "联系客服" starts at index 19 of the 23-character text, so the
     * span covers 19..23, the end of the string.
     */
    private fun getSpan(str: String, st2: String): SpannableString {
        var builder = SpannableString(str)
        var index = str.indexOf(st2)
        var foregroundColorSpan =
            ForegroundColorSpan(Color.parseColor("#2496FF"))
        builder.setSpan(
            foregroundColorSpan, index, index + st2.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    override fun onViewUpdate(msg: EMMessage?) {

    }
}
