/*
 * Gives one shared helper that deletes a message's entry, keyed by msgId, from the private
 * "EMDingMessage" preferences file.
 */
package com.hyphenate.easeui.model

import android.content.Context
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.EaseModule

/**
 * 群消息已读回执（ding）的本地记录，按消息 id 存放
 */
class EaseDingMessageHelper private constructor() {

    companion object {
        private const val PREFS = "EMDingMessage"
        private val instance = EaseDingMessageHelper()

        @JvmStatic
        fun get(): EaseDingMessageHelper = instance
    }

    /**
     * 删除该消息的回执记录；message 为 null 时什么也不做
     */
    fun delete(message: EMMessage?) {
        message ?: return
        // apply() writes in the background, so the removal may not be on disk yet when delete
        // returns.
        EaseModule.getInstance().appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().remove(message.msgId).apply()
    }
}
