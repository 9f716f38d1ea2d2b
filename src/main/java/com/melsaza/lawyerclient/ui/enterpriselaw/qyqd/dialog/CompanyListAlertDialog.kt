/*
 * A dialog fragment with fixed text. initView fills in the title and message and closes the dialog
 * on the acknowledge button. show adds the dialog under its own tag and catches failures of the
 * transaction. onResume sets the window width each time the dialog resumes.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.dialog

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.lawyerclient.R

/**
 * One-time notice on the company list: how companies are assigned or transferred there.
 */
class CompanyListAlertDialog : BaseVmDialog<BaseViewModel>() {

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun layoutRes(): Int = R.layout.dialog_company_list_alert

    override fun initView() {
        super.initView()
        view!!.findViewById<TextView>(R.id.tv_title).text = "企业清单说明"
        view!!.findViewById<TextView>(R.id.tv_content).text =
            "“待分配”的企业可点击分配门诊律师或会诊律师，其他企业可转让给其他律师管理。"
        // The acknowledge button only dismisses; nothing is recorded here.
        view!!.findViewById<TextView>(R.id.tv_i_know).setOnClickListener { dismiss() }
    }

    fun show(manager: FragmentManager) {
        try {
            // If showing throws, the exception is printed and the dialog is not shown.
            super.show(manager, "CompanyListAlertDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.apply {
            // The width comes from the dp_580 dimension and the height wraps the content; the
            // dialog is centred.
            setLayout(resources.getDimension(R.dimen.dp_580).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }
}
