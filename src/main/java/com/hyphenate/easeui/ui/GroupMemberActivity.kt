/*
 * Hosts GroupMemberFragment under a fixed title and sets a white background in initData; GROUP_ID
 * is a shared key constant, and observe does nothing.
 */
package com.hyphenate.easeui.ui

import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class GroupMemberActivity :  HasTitleActivity<BaseViewModel>(){

    companion object {
        const val GROUP_ID = "group_id"
    }

    override fun getFragment(): GroupMemberFragment = GroupMemberFragment()

    override fun initData() {
        setBgPic(R.color.white)
    }

    override fun getTitleString(): String {
        return   "人员信息"
    }

    override fun observe() {
    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
}
