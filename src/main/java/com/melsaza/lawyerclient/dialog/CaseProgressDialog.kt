/*
 * A dialog fragment that collects one progress entry, hands it to the caller's commit callback and
 * then closes itself. In initView, the status picker writes into the status label, and the commit
 * button reads that label back. The commit button checks the title before anything is sent. show
 * catches failures of the fragment transaction. onResume sizes the dialog window each time the
 * dialog resumes.
 */
package com.melsaza.lawyerclient.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.lawyerclient.R

/**
 * Form for a new case progress entry. commit gets the trimmed title and remark, the chosen
 * status, the percentage done and the amount paid so far (empty numbers count as 0).
 */
class CaseProgressDialog(
    private val commit: (title: String, remark: String, status: String, percent: Int, paySubtotal: Long) -> Unit
) : BaseVmDialog<BaseViewModel>() {

    private val statuses = listOf("进行中", "已完成")

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
    override fun layoutRes(): Int = R.layout.dialog_case_progress

    override fun initView() {
        super.initView()
        val tvStatus = view!!.findViewById<TextView>(R.id.tv_status)
        // The label starts on the first status, so commit always gets one of the listed statuses,
        // even if the picker is never opened.
        tvStatus.text = statuses[0]
        // options1 is the row index into statuses; picking the second row puts 已完成 into the label.
        val statusPicker: OptionsPickerView<String> = OptionsPickerBuilder(activity) { options1, _, _, _ ->
            tvStatus.text = statuses[options1]
        }.setTitleText("进度状态").build()
        statusPicker.setPicker(statuses)
        tvStatus.setOnClickListener { statusPicker.show() }
        view!!.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        view!!.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        view!!.findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            val title = view!!.findViewById<EditText>(R.id.ed_title).text.toString().trim()
            // An empty or blank title stops the commit: a toast is shown, the callback is not
            // called and the dialog stays open.
            if (TextUtils.isEmpty(title)) {
                showToast(R.string.no_process)
                return@setOnClickListener
            }
            val percent = view!!.findViewById<EditText>(R.id.ed_percent).text.toString().trim()
            val paySubtotal = view!!.findViewById<EditText>(R.id.ed_pay_subtotal).text.toString().trim()
            // Fields that are empty or not numeric fall back to 0. For example, "abc" as the
            // percent gives 0, and "1500" as the paid amount gives 1500L. Other numbers pass as
            // typed, so a percent of 150 stays 150.
            commit(
                title,
                view!!.findViewById<EditText>(R.id.ed_remark).text.toString().trim(),
                tvStatus.text.toString(),
                percent.toIntOrNull() ?: 0,
                paySubtotal.toLongOrNull() ?: 0L
            )
            dismiss()
        }
    }

    fun show(manager: FragmentManager) {
        try {
            // If the transaction throws, for example when the host's state is already saved, the
            // exception is only printed and the dialog is not shown.
            super.show(manager, "case_progress")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.apply {
            // The width comes from the dp_610 dimension and the height wraps the content; the
            // dialog is centred on screen.
            setLayout(resources.getDimension(R.dimen.dp_610).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }
}
