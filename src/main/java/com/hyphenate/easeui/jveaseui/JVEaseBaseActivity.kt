package com.hyphenate.easeui.jveaseui

import android.os.Environment
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.jveaseui.bean.EMMessageBean
import com.hyphenate.easeui.jveaseui.dialog.AppUpdateDialog
import com.hyphenate.easeui.jveaseui.viewmodel.JVEseBaseViewModel
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.bean.AppUpdateBean
import com.melsaza.basecomponent.bus.Bus
import java.io.File

/**
 * 带底部导航的主界面基类：检查应用更新（下载完成后把 apk 发到 "app_update"），
 * 在 dotView 上显示未读消息数，把收到的透传消息交给 onCmdrReceives，环信退出后调用 loginChanged
 */
abstract class JVEaseBaseActivity : BaseVmActivity<JVEseBaseViewModel>() {

    abstract val nav: BottomNavigationView

    /**
     * 未读消息数角标，没有时为 null
     */
    open val dotView: TextView? get() = null

    /**
     * 本应用启动页的类名
     */
    abstract fun getLawyerClass(): String

    private val appUpdateDialog by lazy {
        AppUpdateDialog { bean ->
            bean?.let { download(it) }
        }
    }

    override fun viewModelClass() = JVEseBaseViewModel::class.java

    override fun observe() {
        mViewModel.checkUpdate.observe(this) {
            if (it != null && isNewer(it.adtversion)) {
                appUpdateDialog.show(supportFragmentManager, it)
            }
        }
        mViewModel.loginOut.observe(this) {
            if (it) loginChanged()
        }
        Bus.observe<EMMessageBean>("user_message_receive", this) {
            refreshMessage()
        }
        Bus.observe<EMMessageBean>("user_cmd_message_receive", this) {
            onCmdrReceives(it)
        }
        Bus.observe<Any>("user_message_unread", this) {
            refreshMessage()
        }
    }

    override fun initData() {
        mViewModel.checkUpdate()
    }

    override fun onResume() {
        super.onResume()
        refreshMessage()
    }

    /**
     * 刷新未读消息数角标，为 0 时隐藏
     */
    fun refreshMessage() {
        val count = EMClient.getInstance().chatManager().unreadMessageCount
        dotView?.text = if (count == 0) "" else count.toString()
        dotView?.visibility = if (count == 0) View.GONE else View.VISIBLE
    }

    /**
     * 环信账号已退出
     */
    open fun loginChanged() {
    }

    /**
     * 收到透传消息
     */
    open fun onCmdrReceives(bean: EMMessageBean?) {
    }

    /**
     * version 按点分段逐段比较，比当前安装的版本号新时为 true
     */
    private fun isNewer(version: String?): Boolean {
        val current = packageManager.getPackageInfo(packageName, 0).versionName ?: return false
        if (version.isNullOrEmpty()) return false
        val remote = version.split(".").map { it.toIntOrNull() ?: 0 }
        val local = current.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(remote.size, local.size)) {
            val r = remote.getOrElse(i) { 0 }
            val l = local.getOrElse(i) { 0 }
            if (r != l) return r > l
        }
        return false
    }

    private fun download(bean: AppUpdateBean) {
        if (bean.adtdownloadurl.isNullOrEmpty()) return
        // A forced update ("0" means optional) keeps the dialog up while downloading.
        if (bean.adtisforce == "0") appUpdateDialog.dismissAllowingStateLoss()
        val file = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk")
        FileDownloader.getImpl().create(bean.adtdownloadurl)
            .setPath(file.absolutePath)
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
                override fun completed(task: BaseDownloadTask) {
                    Bus.post("app_update", file)
                }

                override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
                override fun error(task: BaseDownloadTask, e: Throwable) {
                    e.printStackTrace()
                }

                override fun warn(task: BaseDownloadTask) {}
            })
            .start()
    }
}
