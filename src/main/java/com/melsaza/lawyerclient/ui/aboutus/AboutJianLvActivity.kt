/*
 * Hosts AboutFragment under a title bar whose text comes from a string resource. Data loading and
 * observing are left empty, so the screen only shows the fragment's layout.
 */
package com.melsaza.lawyerclient.ui.aboutus

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.R

class AboutJianLvActivity : HasTitleActivity<BaseViewModel>() {

    override fun initData() {}

    override fun observe() {}

    override fun getTitleString(): String = getString(R.string.about_jianlv)

    /**
     * Returns a new AboutFragment on each call.
     */
    override fun getFragment(): AboutFragment {
        return AboutFragment()
    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java


}
