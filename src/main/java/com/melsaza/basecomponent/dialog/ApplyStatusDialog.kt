/*
 * Shows a fixed-width dialog for one of three review outcomes and reports the shown status back
 * when it closes. show stores the status and optional reason before display, so initView can read
 * them when the view is built. Each status picks its own background, icon, title text and button
 * background. onResume sizes and centres the window, and onDismiss passes the stored status to
 * callBack.
 */
package com.melsaza.basecomponent.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmDialog

class ApplyStatusDialog(val callBack: (Int) -> Unit = {}) : BaseVmDialog<BaseViewModel>() {
    companion object {
        /**
         * Status codes accepted by show; any other value matches no branch in initView, so the
         * layout keeps its default look.
         */
        const val STATUS_CHECK = 0
        const val STATUS_SUCCESS = 1
        const val STATUS_FAIL = 2
    }

    // Set by show and read later by initView and onDismiss; it stays STATUS_CHECK until show sets
    // it.
    private var mStatus = STATUS_CHECK
    private var mReason = ""

    override fun layoutRes(): Int {
        return R.layout.dialog_apply_status
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initView() {
        super.initView()
        when (mStatus) {
            STATUS_CHECK -> {
                view!!.findViewById<ConstraintLayout>(R.id.cl_root).setBackgroundResource(R.mipmap.icon_dialog_check_bg)
                view!!.findViewById<ImageView>(R.id.iv_state).setImageResource(R.mipmap.icon_dialog_check)
                view!!.findViewById<TextView>(R.id.tv_title).text = "提交成功,正在等待后台管理员\n审核，请耐心等待"
                view!!.findViewById<TextView>(R.id.tv_commit).setBackgroundResource(R.drawable.selector_commit_bg_color_r40)
            }
            STATUS_SUCCESS -> {
                view!!.findViewById<ConstraintLayout>(R.id.cl_root).setBackgroundResource(R.mipmap.icon_dialog_success_bg)
                view!!.findViewById<ImageView>(R.id.iv_state).setImageResource(R.mipmap.icon_dialog_success)
                view!!.findViewById<TextView>(R.id.tv_title).text = "恭喜您，您的帐号审核已通过！"
                view!!.findViewById<TextView>(R.id.tv_commit).setBackgroundResource(R.drawable.selector_commit_bg_green_r40)
            }
            STATUS_FAIL -> {
                view!!.findViewById<ConstraintLayout>(R.id.cl_root).setBackgroundResource(R.mipmap.icon_dialog_fail_bg)
                view!!.findViewById<ImageView>(R.id.iv_state).setImageResource(R.mipmap.icon_dialog_fail)
                view!!.findViewById<TextView>(R.id.tv_title).text = "抱歉，您的审核未通过"
                view!!.findViewById<TextView>(R.id.tv_commit).setBackgroundResource(R.drawable.selector_commit_bg_orange_r40)
                // An empty reason leaves tv_content as the layout declares it, so the fail view
                // shows only the title.
                if (mReason.isNotEmpty()) {
                    view!!.findViewById<TextView>(R.id.tv_content).text = mReason
                    view!!.findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE
                }
            }
        }
        // The button only closes the dialog; the status reaches the caller through onDismiss.
        view!!.findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            dismiss()
        }
    }

    fun show(manager: FragmentManager, state: Int, reason: String = "") {
        mStatus = state
        mReason = reason
        // Errors from showing, such as a commit after the host state is saved, are printed instead
        // of thrown, so the dialog just does not appear.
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
        // Runs on every dismissal, from the button or any other close.
        callBack(mStatus)
    }
}
