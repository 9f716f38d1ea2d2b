/*
 * Shows one case fee record, looked up by caseId, in a dialog pinned to the bottom of the screen:
 * its amount, remark and paid state. It also lets a client pay the fee through the WXPay payment
 * way. initView asks CompetitiveViewModel for the record and wires the pay button to caseDeposit.
 * observe reacts to caseFileById by filling the views, and to payPtBean by closing the dialog and
 * starting payment.
 */
package com.hyphenate.easeui.jveaseui.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.viewmodel.CompetitiveViewModel
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.basecomponent.store.UserInfoStore
import com.pay.PayFactory
import com.pay.WXPay

class LawyerSendCasePayDialog(
        private val caseId: String,//案件ID
        private val groupId: String,
        private val isClientUser:Boolean//是否是当事人
) : BaseVmDialog<CompetitiveViewModel>() {


    override fun initView() {
        super.initView()
        // The record comes back through caseFileById, whose observer below fills the money, remark
        // and status views.
        mViewModel.getCasefileByid(caseId)

        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.button_bidis).setOnClickListener {
            // The amount sent is read back from the money TextView, so it is whatever caseFileById
            // last wrote there, or the layout's own text if the record has not arrived yet.
            mViewModel.caseDeposit(caseId,requireView().findViewById<TextView>(R.id.money).text.toString(),groupId)
        }

    }
    override fun observe() {
        super.observe()

        mViewModel.run {
            caseFileById.observe(this@LawyerSendCasePayDialog) {
                requireView().findViewById<TextView>(R.id.money).text = it.money.toString()
                requireView().findViewById<TextView>(R.id.remark).text =  it.content
                requireView().findViewById<TextView>(R.id.status_pay).text =  if(it.ispay == 1) "已支付" else "未支付"
                // The pay section appears only for a non-professor client user whose record has
                // ispay 0. For example, ispay 1 or a professor login hides it. Any ispay other
                // than 1 reads as unpaid on the status line, but only 0 reveals the section.
                requireView().findViewById<LinearLayout>(R.id.client_user).visibility =  if(!UserInfoStore.isProfessor() && isClientUser && it.ispay == 0) View.VISIBLE else View.GONE
            }

            payPtBean.observe(this@LawyerSendCasePayDialog) {
                // The dialog is dismissed before the payment way starts. The received bean's
                // payType is set to ACTIVITY before it is handed to goPay.
                dismiss()
                PayFactory.getPayWay(WXPay::class.java).apply { it.payType = LibraryComponent.PayType.ACTIVITY }.goPay(context!!, it)
            }
        }



    }
    fun show(manager: FragmentManager) {
        // Any exception from showing is printed and dropped, so the dialog simply does not appear
        // and the caller is not told.
        try {
            super.show(manager, "case")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    override fun onResume() {
        super.onResume()
        // The window exists only once the dialog is showing, so sizing is done here: full width,
        // height wrapping content, anchored to the bottom.
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun layoutRes(): Int {
        return R.layout.layout_lawyer_send_casepay
    }

    override fun viewModelClass(): Class<CompetitiveViewModel> {
        return CompetitiveViewModel::class.java
    }


}
