/*
 * Shows a one-to-one call start notice in its own layout, filling one TextView from the caller
 * name and call type params of a custom body.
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
 * 单人通话发起提示
 */
class JVCallSingleRow (

    context: Context?,
    message: EMMessage?,
    position: Int,
    adapter: BaseAdapter?
) : EaseChatRow(context, message, position, adapter) {
    /**
     * Set by onFindViewById; if the layout has no call_audio_video view, it stays null and no text
     * is shown.
     */
    private var callName: TextView? = null
    override fun onInflateView() {
        inflater.inflate(
            R.layout.layout_single_call,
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

                    // Example: Chat_CallFromName "A" with Chat_CallType "1" reads "A发起语音通话" (A
                    // started a voice call), and type "2" or no type gives the video call text. A
                    // NullPointerException while building it is swallowed, and the view keeps its
                    // previous text.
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
