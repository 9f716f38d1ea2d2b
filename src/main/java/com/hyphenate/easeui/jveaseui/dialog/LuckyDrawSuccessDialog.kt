/*
 * Fixed-width dialog reporting a successful lucky draw; its only action, tapping tv_confirm,
 * closes it.
 */
package com.hyphenate.easeui.jveaseui.dialog

import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmDialog
import com.liulishuo.filedownloader.FileDownloader

class LuckyDrawSuccessDialog : BaseVmDialog<BaseViewModel>() {
    private var confirmListener: ConfirmListener? = null

    override fun initView() {
        super.initView()
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.run {
            // Width is the dp_512 dimension resource in pixels, truncated to an Int by toInt;
            // height wraps content. This runs in onResume because the window is available only
            // once the dialog is shown.
            setLayout(resources.getDimension(R.dimen.dp_512).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    fun show(manager: FragmentManager) {
        // Exceptions from show are printed and swallowed, so a failed show leaves no dialog and
        // reports nothing to the caller.
        try {
            show(manager, "LuckyDrawSuccessDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface ConfirmListener {
        fun onConfirm(psd: String)
    }

    override fun layoutRes(): Int {
        return R.layout.dialog_lucky_draw_success
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
