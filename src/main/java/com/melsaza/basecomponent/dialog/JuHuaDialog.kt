/*
 * Shows a loading dialog with no background dimming. The user can cancel it only when isClick is
 * true. When startTimer is true, a ten-second countdown closes it automatically, and any dismiss
 * cancels that countdown.
 */
package com.melsaza.basecomponent.dialog

import android.os.CountDownTimer
import androidx.fragment.app.FragmentManager
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmDialog

class JuHuaDialog(val startTimer: Boolean = true, val isClick: Boolean = false) :
    BaseVmDialog<BaseViewModel>() {

    init {
        isCancelable = isClick
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.run {
            this.setDimAmount(0f)
        }
    }

    fun show(manager: FragmentManager) {
        try {
            show(manager, "JuHua")
            if (startTimer) {
                timer.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lasts 10000 ms in total with 1000 ms ticks; only onFinish acts, calling dismiss.
     */
    private val timer = object : CountDownTimer(10000, 1000) {
        override fun onFinish() {
            dismiss()
        }

        override fun onTick(millisUntilFinished: Long) {

        }
    }

    override fun dismiss() {
        // It may come while the screen is in the background, after its state was saved.
        super.dismissAllowingStateLoss()
        // Cancelling here stops an earlier manual dismiss from being followed by a second one when
        // the countdown ends.
        timer.cancel()
    }

    override fun layoutRes() = R.layout.dialog_ju_hua

    override fun viewModelClass() = BaseViewModel::class.java

}
