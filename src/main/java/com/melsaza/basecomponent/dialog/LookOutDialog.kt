/*
 * Fragment dialog whose only button dismisses it. It is backed by the base view model and resized
 * each time it resumes.
 */
package com.melsaza.basecomponent.dialog

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmDialog
import com.liulishuo.filedownloader.FileDownloader

class LookOutDialog : BaseVmDialog<BaseViewModel>() {
    override fun layoutRes(): Int {
        return R.layout.dialog_look_out
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java

    }

    override fun initView() {
        super.initView()
        requireView().findViewById<TextView>(R.id.tv_commit).setOnClickListener { dismiss() }
    }

    /**
     * The window exists by onResume, so the size is set here. The width comes from the dp_580
     * dimension and the height wraps the content.
     */
    override fun onResume() {
        super.onResume()
        val dm = dialog?.window
        //获得dialog的window窗口
        dm?.setLayout(
            resources.getDimension(R.dimen.dp_580).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Any exception raised while showing is printed and swallowed, so a caller such as
     * LawyerCaseReportDialog gets no error back.
     */
    fun show(manager: FragmentManager) {
        try {
            show(manager, "LookOutDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
