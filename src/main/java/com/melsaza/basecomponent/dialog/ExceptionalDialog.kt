/*
 * Asks for an amount in a text field and hands the entered text to a registered listener. onCreate
 * sets a no-title style before the dialog is built. onResume wires the close image and the confirm
 * button. Confirm rejects empty input with a toast and otherwise passes the raw text to
 * OnItemClickListener and closes the dialog.
 */
package com.melsaza.basecomponent.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.basecomponent.ext.showToast

class ExceptionalDialog : BaseVmDialog<BaseViewModel>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun layoutRes(): Int {
        return R.layout.dialog_exceptional
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun onResume() {
        super.onResume()
        // These listeners are set on each resume, and each call replaces the earlier listener, so
        // handlers do not pile up.
        view!!.findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.tv_confirm).setOnClickListener { v: View? ->
            val mes = view!!.findViewById<EditText>(R.id.et_input).text.toString()
            // Only emptiness is checked; the text is not parsed as a number here.
            if (TextUtils.isEmpty(mes)) {
                showToast("请输入您要打赏的金额")
                return@setOnClickListener
            }
            // With no listener registered, confirm does nothing and the dialog stays open.
            mListener?.let { listener ->
                listener.onItemClick(mes)
                dismiss()
            }
        }
    }

    fun show(manager: FragmentManager) {
        try {
            super.show(manager, "ExceptionalDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    interface OnItemClickListener {
        fun onItemClick(ids: String)
    }

    protected var mListener: OnItemClickListener? = null
    fun setOnItemClickListener(l: OnItemClickListener) {
        mListener = l
    }
}
