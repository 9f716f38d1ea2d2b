/*
 * Hosts GroupSetFragment under a fixed title, with a plain BaseViewModel and no observers or data
 * loading of its own.
 */
package com.hyphenate.easeui.jveaseui

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class GroupSetActivity : HasTitleActivity<BaseViewModel>() {
    override fun getFragment(): GroupSetFragment {
        return GroupSetFragment();
    }

    companion object {
        /**
         * Argument keys that GroupSetFragment reads, where it uses the same strings as literals.
         */
        const val CHAT_TYPE = "chatType"
        const val DATA_GROUP_ID = "data_group_id"
        const val GROUP_HX_ID = "group_hx_id"
        const val IS_MIAN = "ismain"
        const val GROUP_VIP_CARD = "vipCard"
        const val COMPANY_NAME = "companyname"
        const val CHAT_GROUP_NAME = "groupName"
    }

    override fun observe() {
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getTitleString(): String {
        return "群设置"
    }

    override fun initData() {

    }
}
