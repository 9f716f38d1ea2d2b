/*
 * Toast helpers that always use LENGTH_SHORT. The showToast2 variants centre the toast on screen.
 * The Fragment versions go through the host activity and show nothing when the fragment has no
 * activity.
 */
package com.melsaza.basecomponent.ext

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * 显示 Toast
 */
fun Context.showToast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * The extension Context.showToast(CharSequence) compiles to the same JVM signature as this
 * function, so the distinct JVM name avoids a clash and gives Java a plain call.
 */
@JvmName("showToastIn")
fun showToast(context: Context, message: CharSequence) = context.showToast(message)

@JvmName("showToastIn")
fun showToast(context: Context, @StringRes message: Int) = context.showToast(message)

/**
 * 显示 Toast
 */
fun Context.showToast(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * 显示 Toast
 */
fun Context.showToast2(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).run {
        // Zero x and y offsets keep the toast exactly centred.
        this.setGravity(Gravity.CENTER, 0, 0)
        this.show()
    }
}

/**
 * 显示 Toast
 */
fun Context.showToast2(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).run {
        this.setGravity(Gravity.CENTER, 0, 0)
        this.show()
    }
}

/**
 * 显示 Toast
 */
fun Fragment.showToast(message: CharSequence) {
    // When activity is null the call is skipped silently.
    activity?.showToast(message)
}

/**
 * 显示 Toast
 */
fun Fragment.showToast(@StringRes message: Int) {
    activity?.showToast(message)
}

/**
 * 显示 Toast
 */
fun Fragment.showToast2(@StringRes message: Int) {
    activity?.showToast2(message)
}

fun Fragment.showToast2(message: CharSequence) {
    activity?.showToast2(message)
}
