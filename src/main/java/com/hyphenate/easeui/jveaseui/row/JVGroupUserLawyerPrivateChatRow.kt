/*
 * Shows a one-line group notice that a named member is chatting privately with a lawyer. The name
 * comes from the message's ext map, and the click and update handlers do nothing.
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.Context
import android.view.View
import android.widget.BaseAdapter
import android.widget.TextView
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.widget.chatrow.EaseChatRow

class JVGroupUserLawyerPrivateChatRow(
    context: Context,
    message: EMMessage,
    position: Int,
    adapter: BaseAdapter?
) : EaseChatRow(context, message, position, adapter), View.OnClickListener {

    var tvUserLawyerIsPrivateChat: TextView? = null

    override fun onInflateView() {
        inflater.inflate(R.layout.group_user_lawyer_private_chat, this)
    }

    override fun onFindViewById() {
        tvUserLawyerIsPrivateChat = findViewById(R.id.tvUserLawyerIsPrivateChat)
    }

    override fun onSetUpView() {
        val ext = message.ext()
        try {
            val userName = ext["ExtName"] as String
            // ExtActName takes precedence when present. For example, ExtName "A" with ExtActName
            // "B" shows "B  正在私聊律师中". ExtName is cast first, so if it is missing or not a String,
            // the catch swallows the error and the text stays unchanged.
            if (ext["ExtActName"] != null) {
                val actName = ext["ExtActName"] as String
                tvUserLawyerIsPrivateChat?.text = "$actName  正在私聊律师中" }
            else{
                tvUserLawyerIsPrivateChat?.text = "$userName  正在私聊律师中" }
        } catch (e: Exception) { }
    }

    override fun onClick(view: View?) {}

    override fun onViewUpdate(msg: EMMessage?) {}
}
