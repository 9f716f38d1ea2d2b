/*
 * A titled screen, "查看文件", that hosts FileReadFragment and gives it a "发送" right-hand action.
 * LOC_FILE_PATH and MESSAGE are intent extra keys.
 */
package com.hyphenate.easeui.ui

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class FileReadActivity : HasTitleActivity<BaseViewModel>() {


    override fun getFragment(): FileReadFragment {
        return FileReadFragment()
    }

    override fun getTitleString(): String {
        return "查看文件"
    }

    override fun initData() {
        setRightText("发送")
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun rightClick() {
        super.rightClick()
        val mFragment = getMFragment()
        // share runs only when the hosted fragment is a FileReadFragment, and otherwise the click
        // does only the base handling.
        if (mFragment is FileReadFragment) {
            mFragment.share()
        }
    }

    override fun observe() {
    }

    companion object {
        const val LOC_FILE_PATH = "loc_file_path"
        const val MESSAGE = "message"
    }


}
