/*
 * Titled screen whose body is a new CorrectLawyerPagerFragment; it calls setCutOffViewHide in
 * initData, uses a plain BaseViewModel and observes nothing.
 */
package com.melsaza.lawyerclient.ui.correctrecruit

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.R

class CorrectLawyerActivity : HasTitleActivity<BaseViewModel>() {

    override fun initData() {
        setCutOffViewHide()
    }

    override fun getTitleString(): String = getString(R.string.correct_lawyer)

    override fun getFragment(): CorrectLawyerPagerFragment = CorrectLawyerPagerFragment()

    override fun observe() {}

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
}
