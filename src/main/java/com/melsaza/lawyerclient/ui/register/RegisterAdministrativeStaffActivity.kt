/*
 * Supplies the HasTitleActivity base with the application title string, a new
 * RegisterAdministrativeStaffFragment and the RegisterAdminStaffViewModel class, while leaving
 * observe and initData empty.
 */
package com.melsaza.lawyerclient.ui.register

import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.register.viewmodel.RegisterAdminStaffViewModel

class RegisterAdministrativeStaffActivity : HasTitleActivity<RegisterAdminStaffViewModel>() {
    override fun getTitleString(): String = getString(R.string.in_the_application)

    override fun getFragment(): RegisterAdministrativeStaffFragment = RegisterAdministrativeStaffFragment()

    override fun observe() {

    }

    override fun viewModelClass(): Class<RegisterAdminStaffViewModel> =
        RegisterAdminStaffViewModel::class.java

    override fun initData() {
    }
}
