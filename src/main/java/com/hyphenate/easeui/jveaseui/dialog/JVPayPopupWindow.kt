/*
 * A pay popup with a dimmed background that only supplies its layout and size to BasePopWindow;
 * initView does nothing.
 */
package com.hyphenate.easeui.jveaseui.dialog

import android.content.Context
import android.view.ViewGroup
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.popwindow.BasePopWindow

class JVPayPopupWindow(context: Context) : BasePopWindow(context) {

    override fun initView() {

    }

    override fun getLayoutId(): Int {
        return R.layout.jv_pop_pay_window
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * EvaluatedPopupWindow returns the screen width here instead.
     */
    override fun getWeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    init {
        isOpenShade = true
    }

    companion object
}
