/*
 * Drops clicks that arrive within 4000 ms of the last accepted one and forwards the rest to
 * onNoDoubleClick.
 */
package com.melsaza.basecomponent.base

import android.view.View

/**
 * 防重点击
 */
abstract class NoDoubleClickListener : View.OnClickListener {
    companion object {
        const val MIN_CLICK_DELAY_TIME = 4000
    }

    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignored clicks leave lastClickTime unchanged: accepted at 1000, ignored at 3000,
        // accepted at 5001.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            onNoDoubleClick(v)
        }
    }

    /**
     * 点击
     *
     * @param v View
     */
    abstract fun onNoDoubleClick(v: View?)
}
