/*
 * Dialog fragment that collects an amount and a remark. The commit button checks the price field
 * and then the remark, stopping with a toast at the first failure. Only when all checks pass does
 * it hand the trimmed texts to the constructor's commit lambda and close. The close and cancel
 * buttons just dismiss. onResume sets a fixed width, wraps the height and centers the window.
 */
package com.melsaza.lawyerclient.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.lawyerclient.R

/**
 * commit defaults to a no-op, so a dialog built without a lambda still validates and closes but
 * passes the values nowhere.
 */
class CasePaidDialog(private val commit: (amount: String, remark: String) -> Unit = { _, _ -> }) :
    BaseVmDialog<BaseViewModel>() {
    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
    override fun layoutRes(): Int = R.layout.dialog_paid_case

    override fun initView() {
        super.initView()
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        requireView().findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            // This checks the raw, untrimmed text, so input made only of spaces passes here and is
            // caught by the zero check below.
            if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.ed_price).text)) {
                showToast("请输入金额")
                return@setOnClickListener
            }

            // Text that does not parse, such as "abc" or "   ", becomes 0.0 and is rejected like
            // zero, and "0.00" also parses to 0.0.
            if ((requireView().findViewById<EditText>(R.id.ed_price).text.toString().toDoubleOrNull() ?: 0.0) == 0.toDouble()) {
                showToast("金额不可以为0")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.ed_remark).text)) {
                showToast("请填写备注")
                return@setOnClickListener
            }

            // The amount is passed as trimmed text, not as the parsed Double, so " 12.5 " arrives
            // as "12.5".
            commit(
                requireView().findViewById<EditText>(R.id.ed_price).text.toString().trim(),
                requireView().findViewById<EditText>(R.id.ed_remark).text.toString().trim()
            )
            // Dismiss runs only after commit returns.
            dismiss()
        }
    }

    fun show(manager: FragmentManager) {
        try {
            super.show(manager, "case")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.apply {
            // The width comes from the dp_610 dimension while the height follows the content.
            window?.setLayout(
                resources.getDimension(R.dimen.dp_610).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setGravity(Gravity.CENTER)
        }
    }
}
