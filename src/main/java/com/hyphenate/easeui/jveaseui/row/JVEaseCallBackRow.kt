/*
 * Builds a chat row for a custom message that offers a call-back. It reads the call type from the
 * message params, shows a fixed prompt with its trailing phrase colored, and makes the text
 * clickable. A click passes the message and the numeric type to the callBack lambda supplied when
 * the row is built.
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

class JVEaseCallBackRow(
    val callBack: (model: EMMessage,type:Int) -> Unit,
    context: Context,
    message: EMMessage,
    position: Int,
    adapter: BaseAdapter
) : EaseChatRow(context, message, position, adapter) {
    /**
     * Raw call_back_type param from the latest onSetUpView with a custom body; null when the key
     * is absent.
     */
    private  var type: String?=null
    private  var type2: String?=null
    override fun onInflateView() {
        inflate(context, R.layout.jv_row_ease_chat_tips_row, this)
    }

    override fun onFindViewById() {


    }

    override fun onSetUpView() {


        (message.body as? EMCustomMessageBody)?.apply {
            type =params["call_back_type"]
            type2 =params["callType"]

            // "call_back_type": "1" voice, "2" video
            type?.let {
                // Values other than "1" or "2" clear the text but the listener is still attached.
                // The click passes the raw value parsed as Int, so a non-numeric value throws
                // NumberFormatException when tapped.
                findViewById<TextView>(R.id.tv_name).text = if(it == "1")getSpan("用户发起了语音咨询，未接起，立即回拨","立即回拨") else if(it == "2")getSpan("用户发起了视频咨询，未接起，立即回拨","立即回拨") else ""
                findViewById<TextView>(R.id.tv_name).setOnClickListener {
                    callBack.invoke(message,params["call_back_type"]?.toInt()?:1)
                }
            }

            // "callType": "0" voice, "1" video
            type2?.let {
                // Runs after the block above on the same TextView, so when both keys are present
                // this text and listener replace the earlier ones.
                findViewById<TextView>(R.id.tv_name).text = if(it == "0")getSpan("用户发起了语音咨询，未接起，立即回拨","立即回拨") else if(it == "1")getSpan("用户发起了视频咨询，未接起，立即回拨","立即回拨") else ""
                findViewById<TextView>(R.id.tv_name).setOnClickListener {
                    callBack.invoke(message,params["callType"]?.toInt()?:1)
                }
            }
        }






    }

    override fun onViewUpdate(msg: EMMessage) {

    }
    private fun getSpan(str: String, st2: String): SpannableString {
        val string = SpannableString(str);
        // st2 must occur in str, otherwise indexOf gives -1 and setSpan rejects the range. For
        // both prompts above, indexOf returns 14, so characters 14 to 18 (the last four) are
        // colored.
        val indText = str.indexOf(st2)

        string.setSpan(ForegroundColorSpan(Color.parseColor("#2496FF")), indText, indText + st2.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        return string

    }
}
