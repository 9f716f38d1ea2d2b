/*
 * Dialog fragment that displays a DialogMessage. Calling show stores the message in mMessage
 * before adding the fragment, and initData later copies its image resource, title, content and
 * button label into the layout. The button runs the iKnow lambda and then dismisses. onResume
 * gives the window equal width and height from a single dimension and centers it.
 */
package com.melsaza.lawyerclient.dialog

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.DialogMessage

class SendResumeDialog(private val iKnow: () -> Unit = {}) : BaseVmDialog<BaseViewModel>() {
    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
    override fun layoutRes(): Int = R.layout.dialog_send_resume

    // This stays null until show is called, and if it is null when initData runs, the layout keeps
    // its default image and texts.
    private var mMessage: DialogMessage? = null
    override fun initView() {
        super.initView()
        requireView().findViewById<TextView>(R.id.tv_i_know).setOnClickListener {
            iKnow()
            dismiss()
        }
    }

    override fun initData() {
        super.initData()
        mMessage?.let {
            requireView().findViewById<ImageView>(R.id.iv_head).setImageResource(it.res)
            requireView().findViewById<TextView>(R.id.tv_title).text = it.title
            requireView().findViewById<TextView>(R.id.tv_content).text = it.content
            requireView().findViewById<TextView>(R.id.tv_i_know).text = it.click
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.apply {
            window?.setLayout(
                resources.getDimension(R.dimen.dp_500).toInt(),
                resources.getDimension(R.dimen.dp_500).toInt()
            )
            window?.setGravity(Gravity.CENTER)
        }
    }

    fun show(manager: FragmentManager, message: DialogMessage) {
        // The message is assigned before super.show because initData fills views that exist only
        // after the fragment is added.
        mMessage = message
        try {
            super.show(manager, "SendResumeDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
