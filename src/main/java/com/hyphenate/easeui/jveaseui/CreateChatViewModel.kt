/*
 * Factory that builds a new ChatViewModel on every invocation.
 */
package com.hyphenate.easeui.jveaseui

import com.hyphenate.easeui.jveaseui.viewmodel.ChatViewModel

object CreateChatViewModel : () -> ChatViewModel {
    override fun invoke(): ChatViewModel = ChatViewModel()
}
