/*
 * Drops repeat clicks: onNoDoubleClick runs only when more than MIN_CLICK_DELAY_TIME milliseconds
 * have passed since the last accepted click.
 */
package com.melsaza.basecomponent.util

import android.view.View
import java.util.Calendar

abstract class NoDoubleClickListener : View.OnClickListener {
    private var lastClickTime: Long = 0
    override fun onClick(v: View?) {
        val currentTime = Calendar.getInstance().timeInMillis
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            // Only accepted clicks reset the timer, so clicks at 0, 600 and 1100 ms fire at 0 and
            // 1100.
            lastClickTime = currentTime
            onNoDoubleClick(v)
        }
    }

    abstract fun onNoDoubleClick(v: View?)

    companion object {
        const val MIN_CLICK_DELAY_TIME = 1000
    }
}
