/*
 * A dialog that asks the user to accept an agreement before applying as an anchor. Pressing
 * tv_commit with the agreement box ticked runs only the callback the caller supplied. The caller
 * sets that callback with setCallBack and then opens the dialog with show. onResume then fixes the
 * window width and centers the window. The view model class is supplied to the base dialog, but no
 * call to the view model is made here.
 */
package com.easemob.livedemo.dialog

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.easemob.livedemo.R
import com.easemob.livedemo.dialog.viewmodel.LiveDialogViewModel
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.basecomponent.ext.showToast

/**
 * @Description 申请主播对话框
 */

class ApplyAnchorDialog: BaseVmDialog<LiveDialogViewModel>() {

    private var mCallBack: (()-> Unit)?=null

    private var telListener :IsTelLawyer?=null

    override fun observe() {
        super.observe()
    }

    override fun initView() {
        super.initView()

        view!!.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        // The tick state lives only in iv_select's isSelected flag; tapping the row toggles it,
        // and tv_commit reads it.
        view!!.findViewById<LinearLayout>(R.id.ll_select).setOnClickListener {
            val iv = view!!.findViewById<ImageView>(R.id.iv_select)
            iv.isSelected = !iv.isSelected
        }
        view!!.findViewById<TextView>(R.id.tv_agreement).setOnClickListener {
            showToast("阅读协议！")
        }
        view!!.findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            // If no callback has been set, a ticked commit does nothing and the dialog stays open.
            if (view!!.findViewById<ImageView>(R.id.iv_select).isSelected){
                mCallBack?.invoke()
            }else{
                showToast("请阅读并同意示例主播直播协议")
            }
        }
    }

    override fun viewModelClass(): Class<LiveDialogViewModel> {
        return LiveDialogViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.dialog_apply_anchor
    }

    fun setCallBack(callBack: () -> Unit) {
        mCallBack = callBack
    }

    fun setListener(telListener: IsTelLawyer?) {
        this.telListener = telListener
    }

    fun show(manager: FragmentManager) {
        // Any exception from showing is only printed, so a failed show leaves the caller running
        // without the dialog.
        try {
            super.show(manager, "anchor")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    fun isMineTelLawyer(){
        TODO("Not yet implemented")
    }

    interface IsTelLawyer{
        fun isMineTelLawyer()
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.let {
            it.setLayout(resources.getDimension(com.melsaza.basecomponent.R.dimen.dp_591).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
        }
    }
}
