/*
 * Chat row that shows one line saying the named case's tender was rejected, with the name taken
 * from the custom message params.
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
 * 招标被拒绝的提示
 */
class JVTenderRejectRow(
    context: Context?,
    message: EMMessage?,
    position: Int,
    adapter: BaseAdapter?
) : EaseChatRow(context, message, position, adapter) {

    private var tvReject: TextView? = null

    override fun onInflateView() {
        inflater.inflate(R.layout.jv_row_tender_reject, this)
    }

    override fun onFindViewById() {
        tvReject = findViewById(R.id.tv_reject)
    }

    /**
     * The params are the rejected tender; "name" is the case name.
     */
    override fun onSetUpView() {
        val body = message.body
        if (body is EMCustomMessageBody) {
            // Without "name", the line starts directly with "的". A non-custom body leaves the
            // inflated text.
            tvReject?.text = "${body.params["name"] ?: ""}的招标信息已被拒绝"
        }
    }

    /**
     * The row has no state to refresh.
     */
    override fun onViewUpdate(msg: EMMessage?) {
    }
}
