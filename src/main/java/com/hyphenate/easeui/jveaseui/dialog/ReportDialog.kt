/*
 * A bottom dialog where the user types report text and commits it. Commit shows a spinner and
 * posts a message to mHandle delayed by 3000 ms. When that message arrives, the spinner and the
 * dialog close with a success toast. Any earlier dismiss cancels the pending message.
 */
package com.hyphenate.easeui.jveaseui.dialog

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.viewmodel.ReportViewModel
import com.melsaza.basecomponent.base.BaseBottomDialog
import com.melsaza.basecomponent.dialog.JuHuaDialog
import com.melsaza.basecomponent.ext.showToast

/**
 * 案例举报界面
 */
class ReportDialog : BaseBottomDialog<ReportViewModel>() {

    /**
     * Any message, whatever its `what`, closes the spinner and this dialog and shows the success
     * toast, also when the screen went to the background after its state was saved.
     */
    private val mHandle = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            mJuHuaDialog.dismiss()
            dismissAllowingStateLoss()
            showToast("举报成功！")
        }
    }

    private val mJuHuaDialog by lazy {
        JuHuaDialog()
    }

    override fun layoutRes(): Int = R.layout.dialog_report

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun initView() {
        view!!.findViewById<LinearLayout>(R.id.ll_close).setOnClickListener {
            dismiss()
        }

        view!!.findViewById<TextView>(R.id.commit).setOnClickListener {
            // Whitespace-only input is trimmed to empty and rejected, and no spinner is shown.
            if (TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.etContent).text.toString().trim())) {
                showToast("请输入要举报的内容")
                return@setOnClickListener
            }
            mJuHuaDialog.show(parentFragmentManager)
            // Clearing pending messages makes a repeated tap restart the timer instead of queuing
            // a second close. Taps at 0 s and 2 s close the dialog at 5 s, not at 3 s.
            mHandle.removeCallbacksAndMessages(null)
            mHandle.sendEmptyMessageDelayed(0, 3000)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Without this, closing through ll_close within the 3 s would still fire the handler
        // afterwards and show the success toast.
        mHandle.removeCallbacksAndMessages(null)
    }

    override fun viewModelClass(): Class<ReportViewModel> {
        return ReportViewModel::class.java
    }

}
