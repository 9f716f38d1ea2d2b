/*
 * Activity extensions that change the current Window: system UI layout flags, status and
 * navigation bar colours, and screen brightness.
 */
package com.melsaza.basecomponent.ext

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt

/**
 * 沉浸式UI
 */
fun Activity.immersiveSystemUi(light: Boolean = true) {
    window.run {
        // With light true, status bar icons are drawn dark; otherwise LAYOUT_STABLE is used. Both
        // cases add LAYOUT_HIDE_NAVIGATION so content lays out behind the navigation bar.
        decorView.systemUiVisibility =
            (if (light) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else View.SYSTEM_UI_FLAG_LAYOUT_STABLE) or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        // Both bars are transparent, so the content shows through them.
        statusBarColor = Color.TRANSPARENT
        navigationBarColor = Color.TRANSPARENT
    }
}

/**
 * 设置状态栏背景色
 */
fun Activity.setStatusBarColor(@ColorInt color: Int) {
    window.statusBarColor = color
}

/**
 * 设置虚拟按键栏背景色
 */
fun Activity.setNavigationBarColor(@ColorInt color: Int) {
    window.navigationBarColor = color
}

/**
 * 获取屏幕亮度
 */
fun Activity.getBrightness(): Float {
    // A negative value means the window does not override brightness and follows the system
    // setting.
    return window.attributes.screenBrightness
}

/**
 * 设置屏幕亮度
 */
fun Activity.setBrightness(brightness: Float) {
    // Assigning attributes back to the window makes it apply the new value; 0 to 1 sets
    // brightness, a negative value clears the override.
    window.attributes = window.attributes.apply {
        screenBrightness = brightness
    }
}
