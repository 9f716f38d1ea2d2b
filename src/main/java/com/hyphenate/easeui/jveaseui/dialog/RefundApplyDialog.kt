/*
 * Dialog built from dialog_refund that collects a refund reason. tv_jump closes it. btn_confirm,
 * when the text field is not empty, passes the text to the listener given to setInterface and
 * leaves the dialog open.
 */
package com.hyphenate.easeui.jveaseui.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.dialog.FatherDialog
import com.melsaza.basecomponent.ext.showToast

class RefundApplyDialog(context: Context):FatherDialog(context) {

    /**
     * Must be assigned through setInterface before confirm is pressed with text, because reading a
     * lateinit property before assignment throws.
     */
    lateinit var itemClick: onItemApplyClick

    init {
        findViewById<TextView>(R.id.tv_jump).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            // Only an empty field is rejected; whitespace-only text is passed on as a reason.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_tousu).text)) {
                showToast(context,R.string.please_input_content)
                return@setOnClickListener
            }
            itemClick.apply {
                onItemClick(findViewById<EditText>(R.id.et_tousu).text.toString())
            }
        }
    }


    fun setInterface(listener: onItemApplyClick) {
        this.itemClick = listener
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_refund
    }

    interface onItemApplyClick{
        fun onItemClick(refundreason:String)
    }
}
