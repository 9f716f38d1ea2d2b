package com.hyphenate.easeui.utils

import android.os.Handler

fun delay(time: Long, action: () -> Unit) {
    // Handler() uses the calling thread's Looper; any exception from action is discarded.
    Handler().postDelayed({
        try {
            action()
        } catch (e: Exception) {
        }
    }, time)
}
