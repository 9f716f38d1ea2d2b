package com.melsaza.lawyerclient.ui.register

import androidx.fragment.app.Fragment

import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.R
import g.a.b.a.b.a as RegisFragment
import g.a.b.a.b.o.a as RegisViewModel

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
        // Looked up on each read, so the title follows the current string resources.
        return  getString(R.string.in_the_application)
    }

    override fun observe() {
    }

    override fun initData() {

    }
}
