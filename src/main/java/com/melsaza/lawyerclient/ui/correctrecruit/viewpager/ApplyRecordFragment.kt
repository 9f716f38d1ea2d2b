/*
 * Shows the accepted applications from MyApplyViewModel as a paged list and lets a child-view tap
 * download the item's contract file. refresh passes the loadMore flag straight to the view model.
 * A download starts only after three checks pass: the link is non-empty, the target resolves
 * inside the download folder, and no file with that name exists yet. FileDownloader then writes
 * the file, and its callbacks open and close the progress dialog and show toasts.
 */
package com.melsaza.lawyerclient.ui.correctrecruit.viewpager

import android.text.TextUtils

import com.melsaza.basecomponent.base.BaseListViewFragment
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.util.FileUtil
import com.melsaza.basecomponent.util.XLog
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.EngagePublish
import com.melsaza.lawyerclient.ui.correctrecruit.adapter.ApplyRecordAdapter
import com.melsaza.lawyerclient.ui.correctrecruit.viewmodel.MyApplyViewModel
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader

import java.io.File

class ApplyRecordFragment : BaseListViewFragment<EngagePublish, MyApplyViewModel>() {
    override fun getAdapter() = ApplyRecordAdapter()

    override fun viewModelClass() = MyApplyViewModel::class.java

    override fun refresh(loadMore: Boolean) {
        mViewModel.getCotAlreadyLawApplyList(loadMore)
    }

    override fun openLoadMore() = true

    override fun initData() {
        super.initData()
        mAdapter?.setOnItemChildClickListener { adapter, view, i ->
            //获取文件下载到本地
            val item = adapter.getItem(i) as EngagePublish
            if (TextUtils.isEmpty(item.contractfile)) {
                showToast("无效的下载链接")
                return@setOnItemChildClickListener
            }
            // Every contract is saved in the same folder from FileUtil and named from the item's
            // title plus a fixed suffix, so two items with the same title map to one file.
            val path = FileUtil.getFilePath(context, "")

            val fileItem = adapter.getItem(i) as EngagePublish
            val file = File(path, fileItem.title + "合约文件.doc")
            // The title comes from the item and may contain separators; for example, a title
            // starting with ../ resolves outside the folder and is rejected here.
            if (!isInsideFolder(File(path), file)) {
                showToast("无效的文件名")
                return@setOnItemChildClickListener
            }
            // An existing file with that name counts as already downloaded, with no check of its
            // size or content.
            if (file.exists()) {
                showToast("您已经下载过该文件")
                return@setOnItemChildClickListener
            }
            FileDownloader.getImpl()
                .create((adapter.getItem(i) as EngagePublish).contractfile)
                .setPath(file.absolutePath)
                .setListener(object : FileDownloadListener() {

                    override fun pending(
                        task: BaseDownloadTask,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                        // The dialog opens once the task is pending. completed, error and warn close it.
                        showProgressDialog(R.string.downloading)
                    }

                    override fun progress(
                        task: BaseDownloadTask,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                    }

                    override fun completed(task: BaseDownloadTask) {
                        dismissProgressDialog()
                        showToast("下载完成！")
                    }

                    override fun paused(
                        task: BaseDownloadTask,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                    }

                    override fun error(task: BaseDownloadTask, e: Throwable) {
                        dismissProgressDialog()
                        e.printStackTrace()
                        // The toast appears only when the exception carries a message; otherwise
                        // the dialog just closes.
                        if (!TextUtils.isEmpty(e.message)) {
                            showToast(e.message!!)
                        }
                    }

                    override fun warn(task: BaseDownloadTask) {
                        XLog.e("tag", task.path)
                        dismissProgressDialog()
                        showToast("下载失败！")
                    }
                })
                .start()
        }
    }

    private fun isInsideFolder(folder: File, file: File): Boolean {
        // Trimming and then appending one separator makes the check match whole path segments: for
        // folder /a/b the base is /a/b/, so /a/b/c.doc passes while /a/bc.doc does not. Both paths
        // are canonical, so .. segments and links are resolved before comparing.
        val basePath = folder.canonicalPath.trimEnd(File.separatorChar) + File.separator
        return file.canonicalPath.startsWith(basePath)
    }
}
