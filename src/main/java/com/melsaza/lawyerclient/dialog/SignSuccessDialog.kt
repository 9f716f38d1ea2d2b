/*
 * Context-based dialog using the dialog_sign_success layout, whose tv_known button only dismisses
 * it.
 */
package com.melsaza.lawyerclient.dialog

import android.content.Context
import android.widget.TextView
import com.melsaza.basecomponent.dialog.FatherDialog
import com.melsaza.lawyerclient.R

class SignSuccessDialog(context: Context) : FatherDialog(context) {
    /**
     * This block runs after the superclass constructor, so tv_known must already be in the content
     * view by then.
     */
    init {
        findViewById<TextView>(R.id.tv_known).setOnClickListener {
            dismiss()
        }
    }

    override fun getContentViewId(): Int = R.layout.dialog_sign_success
}
