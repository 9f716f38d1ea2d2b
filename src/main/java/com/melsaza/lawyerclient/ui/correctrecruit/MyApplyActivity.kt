/*
 * Titled screen whose body is a new MyApplyPagerFragment; it calls setCutOffViewHide in initData,
 * uses a plain BaseViewModel and observes nothing.
 */
package com.melsaza.lawyerclient.ui.correctrecruit

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.R

class MyApplyActivity : HasTitleActivity<BaseViewModel>() {

    override fun initData() {
        setCutOffViewHide()
    }

    override fun getTitleString(): String = getString(R.string.my_apply)

    override fun getFragment(): MyApplyPagerFragment = MyApplyPagerFragment()

    override fun observe() {}

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
}
