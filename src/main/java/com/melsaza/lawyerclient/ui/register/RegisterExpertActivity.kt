/*
 * Gives the HasTitleActivity base the application title, a new RegisterExpertFragment and the
 * RegisterExpertViewModel class, and adds no observers or data loading of its own.
 */
package com.melsaza.lawyerclient.ui.register

import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.register.viewmodel.RegisterExpertViewModel

class RegisterExpertActivity : HasTitleActivity<RegisterExpertViewModel>() {

    override fun getTitleString(): String = getString(R.string.in_the_application)

    override fun initData() {

    }

    override fun getFragment(): RegisterExpertFragment  = RegisterExpertFragment()

    override fun observe() {

    }

    override fun viewModelClass(): Class<RegisterExpertViewModel> = RegisterExpertViewModel::class.java
}
