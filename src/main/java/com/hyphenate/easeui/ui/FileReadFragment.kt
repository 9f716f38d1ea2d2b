/*
 * Shows a chat file attachment inside an embedded TBS reader view, downloading it first when no
 * local copy exists. initView adds the reader to the layout container, then initData reads the
 * path and message from the arguments and chooses between display and download. download reports
 * progress through the message status callback and, on success, calls displayFile on the UI
 * thread. displayFile and share both can open the share dialog, whose data callback supplies the
 * stored file path. mFileUrl and mMessage are set in initData and read by every later step; if the
 * reader is still null, displayFile falls through to the share dialog.
 */
package com.hyphenate.easeui.ui

import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMFileMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.dialog.ShareDialog
import com.hyphenate.util.UriUtils
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.dialog.JuHuaDialog
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.util.XLog
import com.melsaza.basecomponent.view.HorizontalProgressBar
import com.tencent.smtt.sdk.TbsReaderView
import java.io.File

class FileReadFragment : BaseVmFragment<BaseViewModel>(), TbsReaderView.ReaderCallback {

    override fun onCallBackAction(action: Int?, data: Any?, extra: Any?) {

    }
    /**
     * Null until initView creates it; displayFile and onDestroy reach it only through safe calls.
     */
    private var mTbsReaderView: TbsReaderView? = null
    private val mJuHuaDialog by lazy {
        JuHuaDialog(false, true)
    }

    /**
     * Created on first use and then reused, so every showDialog call shows the same instance and
     * replaces its data callback.
     */
    private val mShare by lazy {
        ShareDialog()
    }

    override fun initView() {
        super.initView()

        mTbsReaderView = TbsReaderView(activity, this)

        // The reader fills the tbsView container in both directions.
        requireView().findViewById<RelativeLayout>(R.id.tbsView).addView(mTbsReaderView,
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ))
    }

    /**
     * Local path of the file to show; when it stays empty, initData neither displays nor downloads
     * anything.
     */
    private var mFileUrl = ""
    override fun initData() {
        super.initData()

        mFileUrl = arguments?.getString("loc_file_path") ?: ""

        mMessage = arguments?.getParcelable("message")

        // True when there is no message or its body is a file body; only a message with another
        // body type stops here, showing a toast and closing the host activity.
        val consolidate = mMessage?.let { it.body is EMFileMessageBody } ?: true
        if(!consolidate) {
            showToast("\u4e0d\u652f\u6301\u7684\u6d88\u606f\u4f53");
            activity?.finish()
            return
        }

        if (mFileUrl.isNotEmpty()) {

            // An existing file at mFileUrl is shown at once; otherwise the attachment is fetched
            // through the message.
            if (isLocalExist) {
                displayFile()
            } else {
                download()
            }
        }
    }

    /**
     *  下载文件
     */
    private fun download() {
        requireView().findViewById<HorizontalProgressBar>(R.id.pb_downloadPorgress).visibility = View.VISIBLE

        // Registered before downloadAttachment starts so its events reach these handlers; each
        // handler switches to the UI thread because it touches views.
        mMessage?.setMessageStatusCallback(object : EMCallBack {
            override fun onSuccess() {
                activity?.runOnUiThread {
                    val filePath = mMessage?.let{
                        getFilePath(it)
                    }
                    // The body's local path only gates the display; displayFile itself still opens
                    // the file at mFileUrl.
                    if (!TextUtils.isEmpty(filePath)) {
                        displayFile()
                    }
                    requireView().findViewById<HorizontalProgressBar>(R.id.pb_downloadPorgress).visibility = View.GONE
                }
            }

            override fun onError(code: Int, error: String) {
                activity?.runOnUiThread {
                    val filePath = mMessage?.let{
                        getFilePath(it)
                    }
                    if (!TextUtils.isEmpty(filePath)) {
                        // Any file left at the body's local path is deleted, so no partial copy
                        // remains there after a failure.
                        val file = File(filePath)
                        if (file.exists() && file.isFile) {
                            file.delete()
                        }
                    }
                    var msg: String = resources.getString(R.string.Failed_to_download_file)
                    // Error code 400 is reported as an expired file; any other code gets the
                    // generic download failure text.
                    if (code == 400) {
                        msg = resources.getString(R.string.File_expired)
                    }
                    showToast(msg)
                }
            }

            override fun onProgress(progress: Int, status: String?) {
                activity?.runOnUiThread {
                    requireView().findViewById<HorizontalProgressBar>(R.id.pb_downloadPorgress).setProgress(progress)
                }
            }
        })

        EMClient.getInstance().chatManager().downloadAttachment(mMessage)
    }

    /**
     * 显示
     */
    private fun displayFile() {
        val path = localFile.path
        // Passed to the reader as its temporary directory, alongside the file path.
        val tempPath = Environment.getExternalStorageDirectory().absolutePath
        val localBundle = Bundle()
        localBundle.putString("filePath", path)
        localBundle.putString("tempPath", tempPath)
        val suffix = getFileType(localFile.name)
        // preOpen is asked about the extension, for example "pdf" for report.pdf; a false result,
        // or a null reader, opens the share dialog instead.
        val flag = mTbsReaderView?.preOpen(suffix, false)?:false
        if (flag) {
            mTbsReaderView?.openFile(localBundle)
        } else {
            showDialog()
        }
    }

    /**
     * 根据文件名获取文件类型
     */
    private fun getFileType(paramString: String): String {
        if (TextUtils.isEmpty(paramString)) {
            XLog.d("print", "paramString---->null")
            return ""
        }
        XLog.d("print", "paramString:$paramString")
        // For "report.final.pdf" the last dot is at index 12 and "pdf" is returned; "README" has
        // no dot and returns "", and "notes." returns "" as well.
        val i = paramString.lastIndexOf('.')
        if (i <= -1) {
            XLog.d("print", "i <= -1")
            return ""
        }
        val s = paramString.substring(i + 1)
        XLog.d("print", "paramString.substring(i + 1)------>$s")
        return s
    }

    /**
     * 文件是否存在
     */
    private val isLocalExist: Boolean
        get() = localFile.exists()

    /**
     * 获取本地文件路径
     */
    private val localFile: File
        get() = File(mFileUrl)

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun layoutRes(): Int {
        return R.layout.aty_view_word_document
    }

    private var mMessage : EMMessage?= null
    /**
     * Resolves the body's localUri to a file path; the cast expects a file body, which initData
     * checked for any message it received.
     */
    private fun getFilePath(message: EMMessage): String? {
        val fileMessage = message.body as EMFileMessageBody
        val localUri = fileMessage.localUri
        return UriUtils.getFilePath(activity, localUri)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the reader when the fragment is destroyed.
        mTbsReaderView?.onStop()
    }


    /**
     * Lets the host open the share dialog for the current file.
     */
    fun share() {
        showDialog()
    }

    private fun showDialog() {
        mShare.show(parentFragmentManager)
        // Index 0 gets the file path together with a fixed target package name; every other index
        // gets an empty map.
        mShare.setGetData {
            if(it == 0) {
                mapOf(Pair("FILE_PATH",mFileUrl), Pair("package","com.tencent.mm" ))
            } else {
                emptyMap()
            }
        }
    }
}
