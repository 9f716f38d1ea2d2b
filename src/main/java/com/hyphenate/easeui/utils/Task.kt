package com.hyphenate.easeui.utils

import android.os.Handler
import android.util.Log

fun delay(time: Long, action: () -> Unit) {
    // Handler() uses the calling thread's Looper; any exception from action is logged.
    Handler().postDelayed({
        try {
            action()
        } catch (e: Exception) {
            Log.e("delay", "delayed action failed", e)
        }
    }, time)
}
