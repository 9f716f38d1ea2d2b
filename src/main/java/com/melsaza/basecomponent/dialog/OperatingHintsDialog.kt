/*
 * Shows a centered hint dialog whose icon, message and button text come from an OperatingHint
 * handed to show. show stores the bean before asking the framework to show the dialog, and
 * initView reads it once to fill the views. A tap on the button runs the Commit callback only when
 * the bean's isUse flag is true, then always dismisses.
 */
package com.melsaza.basecomponent.dialog

import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.basecomponent.bean.OperatingHint

class OperatingHintsDialog(private val Commit: () -> Unit = {}) : BaseVmDialog<BaseViewModel>() {
    private var mBean: OperatingHint? = null
    override fun layoutRes() = R.layout.dialog_operating_hints

    override fun viewModelClass() = BaseViewModel::class.java

    override fun initView() {
        // With no bean stored, nothing is bound: the views keep their layout defaults and the
        // button gets no click listener.
        mBean?.run {
            requireView().findViewById<ImageView>(R.id.icon).setImageResource(this.resId)
            requireView().findViewById<TextView>(R.id.hint).text = this.hintStr
            requireView().findViewById<TextView>(R.id.commit).text = this.commitStr
            requireView().findViewById<TextView>(R.id.commit).setOnClickListener {
                if (this.isUse) {
                    Commit?.invoke()
                }
                this@OperatingHintsDialog.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.let {
            it.window?.apply {
                // Applied again on every resume: the width comes from the dp_510 dimension, and
                // the height wraps the content.
                setLayout(resources.getDimension(R.dimen.dp_510).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
            }
        }
    }

    fun show(fragmentManager: FragmentManager, bean: OperatingHint) {
        mBean = bean
        try {
            // Any exception thrown while showing is printed and dropped, so the dialog simply does
            // not appear.
            this.show(fragmentManager, "OperatingHintsDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val TAG = "OperatingHintsDialog"
    }
}
