/*
 * Wraps an EMAConversation as an EMConversation that also carries a title, a res value and a type,
 * which is exposed read-only through type_2.
 */
package com.hyphenate.chat

import com.hyphenate.chat.adapter.EMAConversation

class JVConversation(val title: String, private val type: Int, val res: Int, val conversation: EMAConversation?) : EMConversation(conversation) {
    val type_2: Int
        get() {
            return type
        }
}
