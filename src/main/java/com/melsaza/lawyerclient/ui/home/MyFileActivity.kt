/*
 * Hosts the recording file list and uploads an audio file that the user picks from the device. A
 * tap on the left image asks for storage permission and opens FileVoiceActivity. onActivityResult
 * checks the file's extension, stores its name and size, and starts the upload. The imageUpload
 * observer then registers the uploaded file with the group or system-user endpoint, depending on
 * whether the user is a lawyer. On success a refresh event is posted for the voice list.
 */
package com.melsaza.lawyerclient.ui.home

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.easemob.livedemo.R
import com.hyphenate.easeui.ui.FileVoiceActivity
import com.melsaza.basecomponent.util.SnackBarUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.basecomponent.bean.ImgDataBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.asLawyer
import com.melsaza.lawyerclient.ui.home.viewmodel.MyFileViewModel
import com.melsaza.lawyerclient.utils.ShareUtil
import java.io.File
import java.util.Locale

class MyFileActivity : HasTitleActivity<MyFileViewModel>() {
    /**
     * These fields carry the file's metadata from onActivityResult to the imageUpload observer.
     * filename and filesize must be set before uploadImage runs, because the observer reads them
     * with !!.
     */
    private var filetype: String? = null
    private var filename: String? = null
    private var filesize: String? = null
    /**
     * Each call builds a new fragment; initView calls it once into mFragment.
     */
    override fun getFragment(): MyFileListFragment = MyFileListFragment()

    override fun observe() {
        // Closes the progress dialog opened before uploadImage and reports the failure.
        mViewModel.errorUpload.observe(this, Observer { integer: Boolean? ->
            dismissProgressDialog()
            showToast(this@MyFileActivity, "文件上传失败")
        })
        // The returned imageUrl becomes the file id, and filetype is fixed to "1". Registration is
        // skipped when there is no stored HX id.
        mViewModel.imageUpload.observe(this, Observer { imageBean: ImgDataBean? ->
            if (imageBean == null) return@Observer
            val fileid = imageBean.imageUrl
            filetype = "1"
            val socialContact = UserInfoStore.getUserHxId()
            if (socialContact != null) {
                if (asLawyer()) {
                    mViewModel.addGroupBuyFile(socialContact, fileid, filetype!!, filename!!, filesize!!)
                } else {
                    mViewModel.addSysuserFile(socialContact, fileid, filetype!!, filename!!, filesize!!)
                }
            }
        })
        // Only a successType of 1 counts as success; null or any other value shows the retry
        // toast. On success, 0 is posted on "refresh_voice_list" for its listeners.
        mViewModel.successLiveData.observe(this, Observer { successType: Int? ->
            dismissProgressDialog()
            if (successType == null || successType != 1) {
                showToast(this@MyFileActivity, "上传失败，请重试")
            } else {
                showToast(this@MyFileActivity, "上传成功")
                LiveEventBus.get<Int>("refresh_voice_list")
                        .post(0)
            }
        })
    }

    override fun initView() {
        // mFragment is filled from one getFragment call, and the intent extras become that
        // fragment's arguments.
        mFragment = getFragment()
        val fragment = mFragment
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fl_container, fragment)
                    .commit()
            intent.extras?.let {
                fragment.arguments = it
            }
        }
        findViewById<LinearLayout>(com.melsaza.lawyerclient.R.id.ll_left).setOnClickListener { view: View? -> finish() }
        findViewById<TextView>(com.melsaza.lawyerclient.R.id.tv_title).text = getTitleString()
        // The permission explanation snackbar appears on every tap until storage access has once
        // been fully granted, which stores the flag as true.
        findViewById<ImageView>(com.melsaza.lawyerclient.R.id.img_left).setOnClickListener { view: View? ->
            if (!ShareUtil.getBoolean("isShowMobileFileSnackBar", this@MyFileActivity)) {
                SnackBarUtil.show(this@MyFileActivity,
                        findViewById<View>(android.R.id.content),
                        "获取手机文件读写权限使用说明",
                        "为了选择手机文件功能，需要访问您的文件读写权限，您如果拒绝开启将无法使用上述功能。"
                )
            }
            requestPermission(
                    mutableListOf<String>(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
            ) { allGranted: Boolean ->
                if (allGranted) {
                    // The picked files come back to onActivityResult under REQUESTCODE_FILE.
                    ActivityHelper.startResult(FileVoiceActivity::class.java, REQUESTCODE_FILE)
                    ShareUtil.putBoolean("isShowMobileFileSnackBar", true, this@MyFileActivity)
                }
            }
        }
        // The right image opens the recorder instead of the file picker.
        findViewById<ImageView>(com.melsaza.lawyerclient.R.id.img_right).setOnClickListener { view: View? ->
            ActivityHelper.start(RecordVoiceActivity::class.java)
        }
    }

    override fun initData() {}
    override fun getTitleString(): String = "我的录音文件"

    override fun layoutRes(): Int {
        return com.melsaza.lawyerclient.R.layout.activity_my_file
    }

    override fun viewModelClass() = MyFileViewModel::class.java

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first returned path is used; empty results and directories are ignored.
        if (requestCode == REQUESTCODE_FILE && data != null) {
            val fileList = data.getSerializableExtra("file_array") as List<String>?
            if (fileList != null && fileList.size > 0) {
                val file = File(fileList[0])
                if (!file.isDirectory) {
                    val name = file.name
                    val fileSize = file.length()
                    // The inner lambda is true when the name ends with none of the suffixes, and
                    // the outer ! turns that into a pass for a matching suffix. For example, "
                    // Memo.MP3" trims and lowercases to "memo.mp3" and is uploaded, while
                    // "notes.txt" shows the toast.
                    if (!name.trim { it <= ' ' }.lowercase(Locale.getDefault()).let {
                                !it.endsWith("mp3")
                                        && (!it.endsWith("aac")
                                        && (!it.endsWith("mpeg")
                                        && (!it.endsWith("mpeg-4")
                                        && (!it.endsWith("aiff")
                                        && (!it.endsWith("midi")
                                        && (!it.endsWith("wma")
                                        && (!it.endsWith("m4a")
                                        && (!it.endsWith("cda")
                                        && (!it.endsWith("ra")
                                        && (!it.endsWith("ogg")
                                        && (!it.endsWith("ape")
                                        && !it.endsWith("flac"))))))))))))
                            }) {
                        filename = name
                        // The size is in bytes, as returned by File.length, and is sent as a
                        // string.
                        filesize = fileSize.toString() + ""
                        showProgressDialog(com.melsaza.lawyerclient.R.string.wait_voice)
                        mViewModel.uploadImage(file)
                    } else {
                        showToast(this, "请选择录音文件")
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to pick out the FileVoiceActivity result.
         */
        const val REQUESTCODE_FILE = 10000
    }
}
