/*
 * Shows a notice that someone started a group voice or video call, built from two params of a
 * custom message body.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.text.TextUtils
import android.widget.BaseAdapter
import android.widget.TextView
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.widget.chatrow.EaseChatRow

/**
 * 多人回拨
 */
class JVCallGroupRow(
    context: Context?,
    message: EMMessage?,
    position: Int,
    adapter: BaseAdapter?
) : EaseChatRow(context, message, position, adapter) {

    /**
     * Null until onFindViewById finds call_audio_video; while it is null, the safe call in
     * onSetUpView sets nothing.
     */
    private var callName: TextView? = null
    override fun onInflateView() {
        inflater.inflate(
            R.layout.layout_call_group,
            this
        )
    }

    override fun onFindViewById() {
        callName = findViewById(R.id.call_audio_video)
    }

    override fun onSetUpView() {
        message.body.let {
            if (it is EMCustomMessageBody) {
                try {
                    val type2 = it.params["Chat_CallType"]
                    val name = it.params["Chat_CallFromName"]

                    // Joins the name, "发起" (started) and the call kind. Chat_CallType "1" gives
                    // the voice call label, and any other value or a missing key gives the video
                    // call label, because equals on a null String? returns false.
                    callName?.text =
                        TextUtils.concat(name, "发起", if (type2.equals("1")) "语音通话" else "视频通话")

                } catch (e: NullPointerException) {

                }
            }
        }
    }

    override fun onViewUpdate(msg: EMMessage?) {

    }
}
