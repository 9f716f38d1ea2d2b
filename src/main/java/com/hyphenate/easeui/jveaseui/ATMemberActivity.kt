/*
 * Hosts ATMemberFragment under a fixed title for choosing whom to @-mention in a group chat; it
 * loads no data and registers no observers of its own.
 */
package com.hyphenate.easeui.jveaseui

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class ATMemberActivity : HasTitleActivity<BaseViewModel>() {
    override fun getTitleString(): String {
        return "选择@的人"
    }

    override fun initData() {
    }

    override fun observe() {
    }

    /**
     * The fragment closes this activity by its class once a member is picked.
     */
    override fun getFragment(): ATMemberFragment {
        return ATMemberFragment()
    }

    override fun viewModelClass(): Class<BaseViewModel>? {
        return BaseViewModel::class.java;
    }
}
