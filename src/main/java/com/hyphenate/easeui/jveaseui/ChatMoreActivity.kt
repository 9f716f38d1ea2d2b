/*
 * Hosts ChatMoreFragment under the fixed title "更多内容" and uses the plain BaseViewModel; it sets up
 * no data and no observers of its own.
 */
package com.hyphenate.easeui.jveaseui

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class ChatMoreActivity : HasTitleActivity<BaseViewModel>() {
    override fun getTitleString(): String {
        return "更多内容"
    }

    override fun initData() {
    }

    override fun observe() {
    }

    override fun getFragment(): ChatMoreFragment {
        return ChatMoreFragment()
    }

    override fun viewModelClass(): Class<BaseViewModel>? {
        return BaseViewModel::class.java;
    }
}
