/*
 * Shows GroupSetOriginalFragment on a titled screen with the base BaseViewModel and empty observe
 * and initData hooks. The companion holds the argument keys that the fragment reads in its
 * initView.
 */
package com.hyphenate.easeui.jveaseui

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class GroupSetOriginalActivity : HasTitleActivity<BaseViewModel>() {
    override fun getTitleString() = "群设置"
    override fun getFragment() = GroupSetOriginalFragment()
    override fun viewModelClass() = BaseViewModel::class.java

    override fun observe() {
    }

    override fun initData() {
    }

    /**
     * DATA_GROUP_ID has the same value as the fragment's own DATA_GROUP_ID constant, and the
     * fragment reads the group id through its own constant.
     */
    companion object {
        const val DATA_GROUP_ID = "data_group_id"
        const val CHAT_GROUP_NAME = "groupName"
        const val GROUP_HX_ID = "group_hx_id"
        const val COMPANY_NAME = "companyname"
        const val IS_MIAN = "ismain"
        const val CHAT_TYPE = "chatType"
        const val GROUP_VIP_CARD = "vipCard"
    }
}
