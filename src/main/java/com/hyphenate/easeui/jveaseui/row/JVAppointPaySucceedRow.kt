/*
 * Chat row that inflates the appoint-paid layout and writes one sentence naming the appointed
 * lawyer, taken from the custom message params.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.widget.BaseAdapter
import android.widget.TextView
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.widget.chatrow.EaseChatRow

/**
 * 定金已支付，案件指定给律师
 */
class JVAppointPaySucceedRow(
    context: Context?,
    message: EMMessage?,
    position: Int,
    adapter: BaseAdapter?
) : EaseChatRow(context, message, position, adapter) {

    private var tvLawyerName: TextView? = null

    override fun onInflateView() {
        inflater.inflate(R.layout.jv_row_appoint_pay_succeed, this)
    }

    override fun onFindViewById() {
        tvLawyerName = findViewById(R.id.tv_lawyer_name)
    }

    /**
     * The params carry the appointed lawyer's name under "lawyerName".
     */
    override fun onSetUpView() {
        val body = message.body
        // A body that is not custom leaves the text as inflated. A missing name gives the sentence
        // with an empty name.
        if (body is EMCustomMessageBody) {
            tvLawyerName?.text = "定金已支付，已指定${body.params["lawyerName"] ?: ""}律师"
        }
    }

    /**
     * Nothing changes after setup, so updates are ignored.
     */
    override fun onViewUpdate(msg: EMMessage?) {
    }
}
