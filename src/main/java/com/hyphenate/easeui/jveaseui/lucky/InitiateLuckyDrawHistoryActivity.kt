/*
 * Hosts InitiateLuckyDrawHistoryFragment in a titled screen labelled "历史记录" with a plain
 * BaseViewModel. initData and observe do nothing, leaving loading and display to the fragment.
 */
package com.hyphenate.easeui.jveaseui.lucky

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class InitiateLuckyDrawHistoryActivity : HasTitleActivity<BaseViewModel>() {
    override fun getTitleString(): String = "历史记录"

    override fun getFragment(): InitiateLuckyDrawHistoryFragment = InitiateLuckyDrawHistoryFragment()

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initData() {

    }

    override fun observe() {

    }
}
