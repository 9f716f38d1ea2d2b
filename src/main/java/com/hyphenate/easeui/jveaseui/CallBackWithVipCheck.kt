/*
 * Handles a callback request on a call message, allowing it for VIP users or while the matching
 * call kind is still open, and otherwise showing a toast.
 */
package com.hyphenate.easeui.jveaseui

import com.hyphenate.chat.EMMessage
import com.melsaza.basecomponent.ext.showToast

class CallBackWithVipCheck(private val fragment: JVBaseChatFragment) : (EMMessage, Int) -> Unit {
    override fun invoke(message: EMMessage, type: Int) {
        fragment.mClick.updateExtend()
        // If the chat info or the professor info is not loaded yet, nothing happens beyond the
        // state refresh.
        val info = fragment.mChatInfo ?: return
        val professor = fragment.mProfessorInfo ?: return
        // Copies the professor's VIP flag onto the chat info before the check.
        info.isVip = professor.isVip
        // Non-VIP users may only call back while the call of that kind is still open
        when (type.toString()) {
            "1" -> {
                // Type 1 means video here: a non-VIP user with isvideo == 1 may call back, and any
                // other value shows the toast.
                if (professor.isVip || info.isvideo == 1) {
                    fragment.callBackVideo(message)
                } else {
                    fragment.showToast("本次视频通话已结束，不可回拨~")
                }
            }

            "0" -> {
                // Type 0 means voice, checked the same way against isvoice.
                if (professor.isVip || info.isvoice == 1) {
                    fragment.callBackVoice(message)
                } else {
                    fragment.showToast("本次音频通话已结束，不可回拨~")
                }
            }
        }
    }
}
