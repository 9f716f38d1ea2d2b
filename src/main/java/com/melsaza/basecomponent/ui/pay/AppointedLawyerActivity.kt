/*
 * Titled screen that hosts `AppointedLawyerFragment` under a fixed title string, with the plain
 * `BaseViewModel` and empty `observe` and `initData`.
 */
package com.melsaza.basecomponent.ui.pay

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class AppointedLawyerActivity : HasTitleActivity<BaseViewModel>() {
    companion object {
        const val NAME = "name"
    }
    override fun getTitleString(): String {
        return "招标指定律师"
    }

    override fun getFragment(): AppointedLawyerFragment {
        return AppointedLawyerFragment()
    }

    override fun observe() {

    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initData() {
    }
}
