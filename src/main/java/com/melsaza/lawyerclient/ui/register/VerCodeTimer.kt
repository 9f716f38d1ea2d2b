/*
 * Counts down 60 seconds in 200 ms ticks, keeping the fragment's code button disabled and showing
 * the whole seconds left, then restores its label and clickability.
 */
package com.melsaza.lawyerclient.ui.register

import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.TextView
import com.melsaza.lawyerclient.R

internal class VerCodeTimer(val fragment: RegisterExpertFragment) : CountDownTimer(60 * 1000L, 200) {
    override fun onFinish() {
        fragment.requireView().findViewById<TextView>(R.id.code).setText(fragment.getString(R.string.get_ver_code))
        fragment.requireView().findViewById<TextView>(R.id.code).setClickable(true)
    }

    override fun onTick(millisUntilFinished: Long) {
        fragment.requireView().findViewById<TextView>(R.id.code).setClickable(false)
        // Integer division rounds down, so 59999 ms shows "59s".
        fragment.requireView().findViewById<TextView>(R.id.code).setText(TextUtils.concat((millisUntilFinished / 1000).toString(), "s"))
    }
}
