package com.melsaza.basecomponent.view

import android.content.Context
import android.util.AttributeSet

/**
 * The iOS-style switch of com.suke.widget, with a listener that takes only the new state.
 */
class SwitchButton(context: Context, attrs: AttributeSet?) : com.suke.widget.SwitchButton(context, attrs) {

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        setOnCheckedChangeListener { _, isChecked -> listener(isChecked) }
    }
}
