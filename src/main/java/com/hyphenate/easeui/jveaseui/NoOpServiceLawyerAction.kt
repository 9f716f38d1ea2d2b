/*
 * Message-and-ids action that ignores all three arguments and does nothing.
 */
package com.hyphenate.easeui.jveaseui

import com.hyphenate.chat.EMMessage

object NoOpServiceLawyerAction : (EMMessage, String, String) -> Unit {
    override fun invoke(message: EMMessage, serviceId: String, lawyerId: String) {
    }
}
