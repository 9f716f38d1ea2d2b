/*
 * Starts a client call from a type: 1 starts video, 2 starts voice, and other values do nothing.
 */
package com.hyphenate.easeui.jveaseui

class StartClientCallB(private val fragment: JVBaseChatFragment) : (Int) -> Unit {
    override fun invoke(type: Int) {
        when (type) {
            1 -> fragment.startClientVideo(false)
            2 -> fragment.startClientVoice(false)
        }
    }
}
