/*
 * Shows a file picker in FileActivity that starts in the public Downloads folder. Chosen paths are
 * put in an Intent under FileActivity.FILE_ARRAY and returned with RESULT_OK, and then the host
 * activity finishes.
 */
package com.hyphenate.easeui.ui

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Environment
import com.duke.dfileselector.helper.FileSelector
import com.duke.dfileselector.widget.FileSelectorLayout
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment

class FileFragment : BaseVmFragment<BaseViewModel>() {
    override fun layoutRes(): Int {
        return R.layout.activity_file
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initView() {
        super.initView()
        // view!! needs the layout to be inflated already. If the fragment has no activity when
        // paths arrive, no result is set.
        FileSelector.with(view!!.findViewById<FileSelectorLayout>(R.id.file_select))
                .listen { paths ->
                    val intent = Intent()
                    intent.putStringArrayListExtra(FileActivity.FILE_ARRAY, paths)
                    activity?.let {
                        it.setResult(RESULT_OK, intent)
                        it.finish()
                    }
                }
                .setDefaultFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))
                .setup()
    }
}
