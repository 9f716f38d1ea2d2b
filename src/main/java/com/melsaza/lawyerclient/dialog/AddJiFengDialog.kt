/*
 * Dialog fragment that announces an added count. Calling show stores an optional name and the
 * count in fields and then adds the fragment. After the view exists, initView writes those fields
 * into the layout, and every button only dismisses the dialog. onResume fixes the window width
 * from a dimension resource, lets the height wrap its content, and routes the dialog's dismiss
 * back to the fragment.
 */
package com.melsaza.lawyerclient.dialog

import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.lawyerclient.R
import com.liulishuo.filedownloader.FileDownloader

class AddJiFengDialog : BaseVmDialog<BaseViewModel>() {
    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
    override fun layoutRes(): Int {
        return R.layout.dialog_add_jifeng
    }

    /**
     * These defaults apply when show gets no arguments. They are read only in initView, so new
     * values must be set before the view is created.
     */
    private var number = 1
    private var name = ""

    override fun initView() {
        super.initView()
        requireView().findViewById<ImageView>(R.id.img_close).setOnClickListener { dismiss() }// 关闭

        requireView().findViewById<TextView>(R.id.tv_next).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_go).setOnClickListener {
            dismiss()
        }
        // With an empty name the layout's own alert text stays, and otherwise the name is inserted
        // into the congratulation line.
        if (name.isNotEmpty()){
            requireView().findViewById<TextView>(R.id.tv_alert).text = "恭喜您，" + name + "\n您可前往商城使用律币"
        }
        // For example, number 5 produces the text "+5 律币".
        requireView().findViewById<TextView>(R.id.tv_number).text = "+"+number+" 律币"

    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the size and the listener are re-applied each time the
        // fragment comes back.
        dialog?.apply {
            window?.setLayout(
                resources.getDimension(R.dimen.dp_580).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            // 关闭时交由 DialogFragment 处理
            this.setOnDismissListener {
                // The fragment's own dismiss handling runs whenever this dialog is
                // dismissed, whichever way closed it.
                this@AddJiFengDialog.onDismiss(it)
            }
        }
    }

    fun show(manager: FragmentManager, name: String = "", number: Int = 1) {
        try {
            this.name = name
            this.number = number
            super.show(manager, "NotEnoughJiFengGroupDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
