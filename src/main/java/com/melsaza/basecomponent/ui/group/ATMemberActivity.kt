/*
 * Titled screen for choosing a member to @. It hosts ATMemberFragment and needs no observers or
 * data of its own.
 */
package com.melsaza.basecomponent.ui.group

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class ATMemberActivity : HasTitleActivity<BaseViewModel>() {
    override fun getTitleString() = "选择@的人"

    override fun getFragment() = ATMemberFragment()

    override fun observe() {
    }

    override fun viewModelClass() = BaseViewModel::class.java

    override fun initData() {

    }
}
