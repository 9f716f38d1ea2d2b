/*
 * Hosts FileVoiceFragment under a fixed title, with empty initData and observe; FILE_ARRAY is the
 * result extra key under which the fragment returns the chosen paths.
 */
package com.hyphenate.easeui.ui

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class FileVoiceActivity : HasTitleActivity<BaseViewModel>() {

    companion object {
        const val FILE_ARRAY  = "file_array";
    }

    override fun getFragment(): FileVoiceFragment= FileVoiceFragment()

    override fun getTitleString(): String {
        return "选择文件"
    }

    override fun initData() {

    }
    override fun observe() {

    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
