/*
 * Prompt dialog whose open button runs the given callback and then closes, while the close text
 * and icon only dismiss.
 */
package com.melsaza.basecomponent.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.melsaza.basecomponent.R

class LocationDialog(context: Context, block: () -> Unit) : FatherDialog(context) {

    override fun getContentViewId(): Int = R.layout.dialog_location

    init {
        findViewById<TextView>(R.id.tv_go_open).setOnClickListener {
            // The callback runs first, while the dialog is still showing.
            block()
            dismiss()
        }

        findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

}
