/*
 * A bottom dialog that hands one file to one app. The caller registers getData with setGetData. A
 * tap on the share row calls it with SHARE_WE_CHAT, and it must return a map holding PACKAGE and
 * FILE_PATH. shareFile checks that the package is installed and the file exists, then starts a
 * SEND intent bound to that package and dismisses. If getData is unset or returns null, nothing
 * happens and the dialog stays open.
 */
package com.hyphenate.easeui.jveaseui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.BaseBottomDialog
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.ext.showToast
import java.io.File

class ShareDialog : BaseBottomDialog<BaseViewModel>() {

    companion object {
        const val FILE_PATH = "FILE_PATH"
        const val PACKAGE = "package"
        const val SHARE_WE_CHAT = 0
    }

    /**
     * Held only in memory, so a recreated dialog has null here and its share row does nothing.
     */
    private var getData: ((Int) -> Map<String, String>?)? = null

    fun setGetData(getData: ((Int) -> Map<String, String>?)?) {
        this.getData = getData
    }

    override fun layoutRes(): Int = R.layout.dialog_shape_bottom

    override fun initView() {
        view!!.findViewById<LinearLayout>(R.id.ll_share).setOnClickListener {
            shareFile(getData?.invoke(SHARE_WE_CHAT))
        }
    }

    /**
     * 分享文件
     */
    private fun shareFile(data: Map<String, String>?) {
        data?.let {
            // The !! makes a map without PACKAGE throw, and FILE_PATH is handled the same way
            // below.
            if (!isAppInstalled(it[PACKAGE]!!)) {
                showToast("你未安装微信")
                return
            }
            val file = File(it[FILE_PATH]!!)
            if (!file.exists()) {
                showToast("分享的文件不存在")
                return
            }
            // With no context no intent is sent, but the dialog is still dismissed below.
            context?.let { con ->
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From API 24 on, a file URI cannot be shared directly, so the authority
                    // packageName + ".fileProvider" must match a provider declared in the manifest
                    // whose paths cover this file.
                    FileProvider.getUriForFile(con, con.packageName + ".fileProvider", file)
                } else {
                    Uri.fromFile(file)
                }
                val share = Intent("android.intent.action.SEND").apply {
                    putExtra(Intent.EXTRA_STREAM, uri)
                    type = "*/*"
                    // Assigning flags replaces any earlier value, so the read grant is added
                    // afterwards with addFlags.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    addCategory("android.intent.category.DEFAULT")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    setPackage(it[PACKAGE])
                }
                startActivity(share)
            }
            dismiss()
        }
    }

    /**
     * Scans every package the PackageManager reports. It returns false when the context is null,
     * or when package visibility rules on newer Android hide the target.
     */
    private fun isAppInstalled(packageName: String): Boolean {
        context?.packageManager?.getInstalledPackages(0)?.forEach {
            if (it.packageName == packageName) {
                return true
            }
        }
        return false
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
