/*
 * Hosts LuckyDrawFragment in a titled screen labelled "抽礼物" with a plain BaseViewModel; initData
 * and observe are empty.
 */
package com.hyphenate.easeui.jveaseui.lucky

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class LuckyDrawActivity : HasTitleActivity<BaseViewModel>() {
    override fun getTitleString(): String = "抽礼物"

    override fun getFragment(): LuckyDrawFragment = LuckyDrawFragment()

    override fun initData() {

    }

    override fun observe() {

    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
}
