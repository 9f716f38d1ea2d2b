/*
 * Hosts InitiateLuckyDrawFragment in a titled screen labelled "发礼物", using a plain BaseViewModel.
 * initData and observe are empty, so all behaviour lives in the fragment.
 */
package com.hyphenate.easeui.jveaseui.lucky

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class InitiateLuckyDrawActivity : HasTitleActivity<BaseViewModel>() {

    override fun getTitleString(): String = "发礼物"

    override fun getFragment(): InitiateLuckyDrawFragment = InitiateLuckyDrawFragment()

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initData() {

    }

    override fun observe() {

    }
}
