/*
 * Watches the chat input and, when a single "@" is typed, opens ATMemberActivity with the chat's
 * id and an ext flag (0 when info.ext is null or empty, otherwise 1).
 */
package com.hyphenate.easeui.jveaseui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import com.melsaza.basecomponent.bean.ChatInfo
import com.melsaza.basecomponent.core.ActivityHelper

class ChatMentionWatcher(private val fragment: JVBaseChatFragment, private val info: ChatInfo) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Only one-character insertions are checked, and start indexes that inserted character, so
        // pasting "a@" (count 2) opens nothing.
        if ("1" == count.toString() && "@" == s.toString()[start].toString()) {
            ActivityHelper.start(
                ATMemberActivity::class.java,
                mapOf(
                    Pair("data_group_id", fragment.accessToChatUsername()),
                    Pair("ext", if (TextUtils.isEmpty(info.ext)) 0 else 1)
                )
            )
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(s: Editable?) = Unit
}
