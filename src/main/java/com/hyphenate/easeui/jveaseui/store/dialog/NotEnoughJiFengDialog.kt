/*
 * Dialog with close, cancel and confirm actions. Close and cancel only dismiss, while confirm
 * opens the person integral detail screen through JVProxyHelper's module proxy and then dismisses.
 */
package com.hyphenate.easeui.jveaseui.store.dialog

import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.basecomponent.common.JVProxyHelper
import com.liulishuo.filedownloader.FileDownloader
import kotlinx.android.synthetic.main.dialog_no_enough_jifeng.*

class NotEnoughJiFengDialog : BaseVmDialog<BaseViewModel>() {

    private var confirmListener: ConfirmListener? = null

    override fun initView() {
        super.initView()
        img_close.setOnClickListener { dismiss() }
        tv_cancel.setOnClickListener { dismiss() }
        tv_confirm.setOnClickListener {
            JVProxyHelper.getJvModuleProxy().startPersonIntegralDetailActivity()
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.apply {
            // Width is fixed from the dp_580 dimension and height wraps the content; this runs in
            // onResume, when the dialog window exists.
            setLayout(resources.getDimension(R.dimen.dp_580).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    fun show(manager: FragmentManager) {
        try{
            // This fixed tag names the dialog in the fragment manager.
            show(manager, "NotEnoughJiFengDialog")
        }catch (expt : Exception){/**这里有可能会抛 java.lang.IllegalStateException*/expt.printStackTrace()}
    }

    override fun layoutRes(): Int {
        return R.layout.dialog_no_enough_jifeng
    }

    override fun viewModelClass(): Class<BaseViewModel> {
       return BaseViewModel::class.java
    }

    interface ConfirmListener {
        fun onConfirm(psd: String)
    }

}
