/*
 * Titled screen that hosts SystemMessageFragment and reports RESULT_OK to its caller when left
 * with back.
 */
package com.hyphenate.easeui.jveaseui

import android.app.Activity
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class SystemMessageActivity : HasTitleActivity<BaseViewModel>() {
    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initData() {
    }

    override fun getTitleString(): String = "系统提醒"

    override fun getFragment(): SystemMessageFragment = SystemMessageFragment()

    override fun observe() {
    }

    override fun onBackPressed() {
        // This must come before super, which finishes the activity; a result set after that would
        // not reach the caller.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }
}
