/*
 * Hosts a conversation list under the title "消息", picking the lawyer or client list from the
 * stored user role whenever the host asks for its fragment.
 */
package com.hyphenate.easeui.jveaseui

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.basecomponent.store.UserInfoStore

class MessageStoreActivity : HasTitleActivity<BaseViewModel>() {
    override fun getFragment(): JVBaseConversationFragment {
        return if (UserInfoStore.isLawyer()) {
            JVLawyerConversationStoreFragment()
        } else {
            JVClientConversationStoreFragment()
        }
    }

    override fun getTitleString() = "消息"

    /**
     * Left empty; the activity adds no observers or data loading beyond its base class.
     */
    override fun observe() {
    }

    override fun initData() {
    }

    override fun viewModelClass() = BaseViewModel::class.java
}
