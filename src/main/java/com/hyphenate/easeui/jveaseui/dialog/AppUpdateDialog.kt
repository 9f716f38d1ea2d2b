/*
 * Shows an app-update prompt filled from an AppUpdateBean and passes that bean to the doOperation
 * callback when the update button is tapped. Callers go through show(fragmentManager, bean), which
 * stores the bean before the fragment is shown so that initView can read it. dismiss clears the
 * bean again. Each resume sets the window to the dp_620 width with wrapped height.
 */
package com.hyphenate.easeui.jveaseui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmDialog
import com.melsaza.basecomponent.bean.AppUpdateBean

class  AppUpdateDialog(private val doOperation:(AppUpdateBean?) -> Unit):BaseVmDialog<BaseViewModel>() {

    private var appUpdateBean: AppUpdateBean?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    fun show(fragmentManager: FragmentManager, appUpdateBean: AppUpdateBean) {
        // If the fragment is already attached, the method returns without replacing the stored
        // bean and without showing the dialog a second time.
        if (isAdded) return
        this.appUpdateBean=appUpdateBean
        // Any exception from showing the fragment is printed and is not passed to the caller.
        try {
            show(fragmentManager, "AppUpdateDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.let {
            // Reapplied on every resume; nothing happens if there is no dialog or window yet.
            it.window?.setLayout(
                resources.getDimension(R.dimen.dp_620).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
    override fun dismiss() {
        // Clearing the bean means a reopened dialog shows only what the next show call stores;
        // with no bean, initView only wires the two click listeners.
        appUpdateBean=null
        super.dismiss()
    }
    override fun layoutRes(): Int {
        return R.layout.ease_dialog_app_update
    }

    override fun initView() {
        super.initView()
        // Without a bean, the version, the log and the close-button state stay as the layout
        // defines them.
        appUpdateBean?.let {
            requireView()?.findViewById<TextView>(R.id.tv_newestVersion)?.let { view ->
                view.setText("最新版本："+it.adtversion)
            }
            requireView()?.findViewById<TextView>(R.id.tv_updateContent)?.let { view ->
                view.setMovementMethod(ScrollingMovementMethod.getInstance())
                view.setText(it.adtupdatelog)
            }
            // A forced update ("0" means optional) hides the close button and blocks cancelling
            requireView()?.findViewById<ImageView>(R.id.iv_closeUpdate)?.let { view ->
                view.setVisibility(if (TextUtils.equals(it.adtisforce,"0")) View.VISIBLE else View.GONE)
            }
            setCancelable(TextUtils.equals(it.adtisforce,"0"))
        }
        requireView()?.findViewById<ImageView>(R.id.iv_closeUpdate)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView()?.findViewById<TextView>(R.id.update)?.setOnClickListener {
            // Passes the stored bean, which is null once dismiss has run.
            doOperation(appUpdateBean)
        }
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
