/*
 * Shows another review-status dialog, with its own layout, that changes only the title text: one
 * text for STATUS_CHECK and another for STATUS_SUCCESS. As in ApplyStatusDialog, show stores the
 * status before display and initView reads it. onResume fixes the width and centres the window,
 * and onDismiss hands the stored status to callBack.
 */
package com.melsaza.basecomponent.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmDialog

class ApplyStatusDialog2(val callBack: (Int) -> Unit = {}) : BaseVmDialog<BaseViewModel>() {
    companion object {
        const val STATUS_CHECK = 0
        const val STATUS_SUCCESS = 1
        const val STATUS_FAIL = 2
    }

    private var mStatus = STATUS_CHECK
    private var mReason = ""

    override fun layoutRes(): Int {
        return R.layout.dialog_apply_status2
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initView() {
        super.initView()
        // Any other status, STATUS_FAIL included, sets no title and leaves the layout's own text.
        when (mStatus) {
            STATUS_CHECK -> {
                view!!.findViewById<TextView>(R.id.tv_title).text = "恭喜成为数字律所招商方"
            }
            STATUS_SUCCESS -> {
                view!!.findViewById<TextView>(R.id.tv_title).text = "恭喜成为虚拟律所合伙人"
            }
        }
        view!!.findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            dismiss()
        }
    }

    fun show(manager: FragmentManager, state: Int, reason: String = "") {
        mStatus = state
        mReason = reason
        // Show failures are printed, not thrown.
        try {
            super.show(manager, "ApplyStatus")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.let { window ->
            window.setLayout(
                resources.getDimension(R.dimen.dp_591).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(Gravity.CENTER)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, so callBack gets the status even when the button was not used.
        callBack(mStatus)
    }
}
