/*
 * Titled screen that hosts `AppointedClientFragment` under a fixed title string, using the plain
 * `BaseViewModel`. `observe` and `initData` are left empty, so all of the behaviour is in the
 * fragment.
 */
package com.melsaza.basecomponent.ui.pay

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class AppointedClientActivity : HasTitleActivity<BaseViewModel>() {
    companion object {
        const val NAME = "name"
        const val REQUEST_CODE = 1100
    }
    override fun getTitleString(): String {
        return "招标指定律师"
    }

    override fun getFragment(): AppointedClientFragment {
        return AppointedClientFragment()
    }

    override fun observe() {

    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initData() {
    }
}
