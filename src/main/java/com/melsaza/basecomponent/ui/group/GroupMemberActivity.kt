/*
 * Titled member-list screen that hosts GroupMemberFragment with a plain BaseViewModel and no
 * observers or data loading of its own.
 */
package com.melsaza.basecomponent.ui.group

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class GroupMemberActivity : HasTitleActivity<BaseViewModel>() {
    override fun getTitleString() = "成员列表"

    override fun getFragment() = GroupMemberFragment()

    override fun observe() {
    }

    override fun viewModelClass() = BaseViewModel::class.java

    override fun initData() {
    }
}
