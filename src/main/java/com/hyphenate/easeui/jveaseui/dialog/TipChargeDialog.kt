/*
 * A small centred prompt to top up an unpaid balance. The close button dismisses it, while the
 * charge button only runs the click callback and leaves dismissal to the caller. The show wrapper
 * catches and prints any exception from showing. onResume sizes the window from the dp_510 and
 * dp_410 dimensions.
 */
package com.hyphenate.easeui.jveaseui.dialog

import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmDialog

/**
 * 未充值余额-提示框
 */
class TipChargeDialog(private val click: () -> Unit = {}) : BaseVmDialog<BaseViewModel>() {

    companion object {
        fun newInstance(click: () -> Unit) = TipChargeDialog(click)
    }

    override fun layoutRes(): Int {
        return R.layout.jv_dialog_tip_charge
    }

    override fun initView() {
        super.initView()
        view!!.findViewById<TextView>(R.id.close).setOnClickListener {
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.charge).setOnClickListener {
            click()
        }
    }

    fun show(fragmentManager: FragmentManager) {
        try {
            show(fragmentManager, "TipChargeDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(resources.getDimension(R.dimen.dp_510).toInt(), resources.getDimension(R.dimen.dp_410).toInt())
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

}
