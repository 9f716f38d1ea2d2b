/*
 * Hosts AuthenticationFragment under a title from R.string.authentication, and closes itself when
 * a Boolean is posted on the "finish_regist" event bus channel, so the screen goes away once
 * registration finishes.
 */
package com.melsaza.lawyerclient.ui.register

import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.R

class AuthenticationActivity : HasTitleActivity<BaseViewModel>() {

    override fun getTitleString(): String {
        return getString(R.string.authentication)
    }

    override fun getFragment(): AuthenticationFragment {
        return AuthenticationFragment()
    }

    override fun initData() {

    }

    override fun observe() {
        // Close this screen once registration has finished
        LiveEventBus.get("finish_regist", Boolean::class.java).observe(this) {
            // Any posted value closes the screen; the Boolean payload is never checked, so false
            // also finishes it.
            finish()
        }
    }

    override fun viewModelClass(): Class<BaseViewModel>? {
        return BaseViewModel::class.java
    }
}
