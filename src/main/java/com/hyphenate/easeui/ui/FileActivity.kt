/*
 * A titled host screen, "选择文件", that shows FileFragment. FILE_ARRAY is the extra key under which
 * the chosen file paths come back as the activity result.
 */
package com.hyphenate.easeui.ui

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class FileActivity : HasTitleActivity<BaseViewModel>() {

    override fun getFragment(): FileFragment {
        return FileFragment()
    }

    override fun getTitleString(): String {
        return "选择文件"

    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun observe() {
    }

    override fun initData() {
    }

    companion object {
        const val FILE_ARRAY = "file_array"
    }

}
