/*
 * Wraps android.util.Log so debug, info and error lines are dropped until init(true); all three
 * calls read the one enabled flag.
 */
package com.melsaza.basecomponent.util

import android.util.Log

/**
 * Log that writes only after init(true).
 */
object XLog {

    private var enabled = false

    fun init(enabled: Boolean) {
        this.enabled = enabled
    }

    fun d(tag: String?, msg: String?) {
        // msg.toString() turns a null message into the text "null".
        if (enabled) Log.d(tag, msg.toString())
    }

    fun i(tag: String?, msg: String?) {
        if (enabled) Log.i(tag, msg.toString())
    }

    fun e(tag: String?, msg: String?) {
        if (enabled) Log.e(tag, msg.toString())
    }
}
