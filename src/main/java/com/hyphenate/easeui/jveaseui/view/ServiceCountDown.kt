/*
 * Counts down in one-second ticks and reports each tick and the finish through one callback tagged
 * TYPE_TICK or TYPE_FINISH.
 */
package com.hyphenate.easeui.jveaseui.view

import android.os.CountDownTimer

class ServiceCountDown(var millisInFuture: Long, val callback: (type: Int, timeAll: Long) -> Unit) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        callback(TYPE_FINISH, 0)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Lets outside code read the remaining time between ticks.
        millisInFuture = millisUntilFinished
        callback(TYPE_TICK, millisUntilFinished)
    }

    companion object {
        const val TYPE_FINISH = 1
        const val TYPE_TICK = 2
    }
}
