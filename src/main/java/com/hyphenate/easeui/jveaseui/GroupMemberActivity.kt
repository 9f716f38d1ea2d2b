/*
 * Shows GroupMemberFragment under the title "成员列表", using a plain BaseViewModel with no data
 * loading or observers of its own.
 */
package com.hyphenate.easeui.jveaseui

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class GroupMemberActivity : HasTitleActivity<BaseViewModel>() {
    override fun getFragment(): GroupMemberFragment {
        return GroupMemberFragment()
    }

    override fun initData() {
    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
    override fun observe() {
    }

    override fun getTitleString(): String = "成员列表"

}
