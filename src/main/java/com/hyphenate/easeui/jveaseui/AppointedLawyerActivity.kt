/*
 * Hosts AppointedLawyerFragment under a fixed title for choosing a tender lawyer; the fragment
 * finishes this activity by its class after a lawyer is picked.
 */
package com.hyphenate.easeui.jveaseui

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class AppointedLawyerActivity : HasTitleActivity<BaseViewModel>() {
    override fun getTitleString(): String {
        return "招标指定律师"
    }

    override fun initData() {
    }

    override fun observe() {
    }

    override fun getFragment(): AppointedLawyerFragment {
        return AppointedLawyerFragment()
    }

    override fun viewModelClass(): Class<BaseViewModel>? {
        return BaseViewModel::class.java;
    }
}
