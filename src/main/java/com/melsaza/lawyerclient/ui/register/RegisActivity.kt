/*
 * Sets up a titled registration screen on top of HasTitleActivity by naming the RegisViewModel
 * class, returning a new RegisFragment and taking its title from a string resource; observe and
 * initData are left empty.
 */
package com.melsaza.lawyerclient.ui.register

import androidx.fragment.app.Fragment

import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.register.viewmodel.RegViewModel as RegisViewModel
import com.melsaza.lawyerclient.ui.register.RegsLawyerFragment as RegisFragment

class RegisActivity : HasTitleActivity<RegisViewModel>() {

    override fun viewModelClass(): Class<RegisViewModel> {
        return RegisViewModel::class.java
    }

    /**
     * Each call builds a new RegisFragment, so call it once and keep the result.
     */
    override fun getFragment(): Fragment? {
        return RegisFragment()
    }

    override fun getTitleString(): CharSequence {
        // getString reads the app's string resources, so the title follows the device locale.
        return  getString(R.string.in_the_application)
    }

    override fun observe() {
    }

    override fun initData() {

    }
}
