/*
 * Calls back from a clicked call-record row by video or voice, according to the type, after
 * refreshing the fragment's click state.
 */
package com.hyphenate.easeui.jveaseui

import com.hyphenate.chat.EMMessage

class CallBackRowClick(private val fragment: JVBaseChatFragment) : (EMMessage, Int) -> Unit {
    override fun invoke(message: EMMessage, type: Int) {
        fragment.mClick.updateExtend()
        // The Int is matched as a string: "2" starts a video callback, "1" a voice callback, and
        // any other value only refreshes the state.
        when (type.toString()) {
            "2" -> fragment.callBackVideo(message)
            "1" -> fragment.callBackVoice(message)
        }
    }
}
