/*
 * Shows a booking-order row by inflating jv_row_ease_chat_pay_book. It reads nothing from the
 * message and sets no listeners, so what appears is the layout's own content. getSpan returns str
 * with the first occurrence of st2 coloured blue. The companion holds integer click codes, and
 * CLICK_GO_PAY shares the value 1 with CLICK_VIDEO.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.BaseAdapter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.widget.chatrow.EaseChatRow

/**
 * 预约订单
 */
class JVEaseChatRechargeRowPayBookSuccess(
    context: Context, message: EMMessage?, position: Int,
    adapter: BaseAdapter?,
    val block: ((Int) -> Unit)
) :
    EaseChatRow(context, message, position, adapter) {

    override fun onInflateView() {
        inflate(context, R.layout.jv_row_ease_chat_pay_book, this)
    }

    override fun onFindViewById() {
    }

    override fun onSetUpView() {

    }

    /**
     * st2 must occur in str; otherwise indexOf gives -1 and the span range would be invalid.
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

    companion object {
        const val CLICK_VIDEO = 1
        const val CLICK_VOICE = 2
        const val CLICK_GO_PAY = 1
    }
}
