/*
 * Lets the user pick files in a FileSelectorLayout that starts in a directory chosen by the
 * QMUIDeviceHelper maker checks. The checks run in order and the first match wins; any device
 * matching none of them starts in the public Downloads directory. Every branch installs the same
 * listener, which puts the selected paths into an Intent under FileVoiceActivity.FILE_ARRAY, sets
 * RESULT_OK on the host activity and finishes it. The caller therefore receives the list as its
 * activity result.
 */
package com.hyphenate.easeui.ui

import android.app.Activity
import android.content.Intent
import android.os.Environment
import com.duke.dfileselector.helper.FileSelector
import com.duke.dfileselector.widget.FileSelectorLayout
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.qmuiteam.qmui.util.QMUIDeviceHelper

class FileVoiceFragment : BaseVmFragment<BaseViewModel>() {
    override fun layoutRes(): Int {
        return R.layout.activity_file
    }

    override fun initView() {
        super.initView()

        // The branches differ only in the directory passed to setDefaultFile; the selector wiring
        // and listener are identical.
        if (QMUIDeviceHelper.isXiaomi()) {
            FileSelector.with(requireView().findViewById<FileSelectorLayout>(R.id.file_select))
                .listen {
                    val intent = Intent()
                    intent.putStringArrayListExtra(FileVoiceActivity.FILE_ARRAY, it)
                    activity?.run {
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
                .setDefaultFile(Environment.getExternalStoragePublicDirectory("MIUI/sound_recorder"))
                .setup()
        } else if (QMUIDeviceHelper.isOppo()) {
            FileSelector.with(requireView().findViewById<FileSelectorLayout>(R.id.file_select))
                .listen {
                    val intent = Intent()
                    intent.putStringArrayListExtra(FileVoiceActivity.FILE_ARRAY, it)
                    activity?.run {
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
                .setDefaultFile(Environment.getExternalStoragePublicDirectory("Recordings"))
                .setup()
        } else if (QMUIDeviceHelper.isVivo()) {
            FileSelector.with(requireView().findViewById<FileSelectorLayout>(R.id.file_select))
                .listen {
                    val intent = Intent()
                    intent.putStringArrayListExtra(FileVoiceActivity.FILE_ARRAY, it)
                    activity?.run {
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
                .setDefaultFile(Environment.getExternalStoragePublicDirectory("Record"))
                .setup()
        } else if (QMUIDeviceHelper.isHuawei()) {
            FileSelector.with(requireView().findViewById<FileSelectorLayout>(R.id.file_select))
                .listen {
                    val intent = Intent()
                    intent.putStringArrayListExtra(FileVoiceActivity.FILE_ARRAY, it)
                    activity?.run {
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
                .setDefaultFile(Environment.getExternalStoragePublicDirectory("Sounds"))
                .setup()
        } else {
            // Fallback for any other device: start in the public Downloads directory.
            FileSelector.with(requireView().findViewById<FileSelectorLayout>(R.id.file_select))
                .listen {
                    val intent = Intent()
                    intent.putStringArrayListExtra(FileVoiceActivity.FILE_ARRAY, it)
                    activity?.run {
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
                .setDefaultFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))
                .setup()
        }
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
