/*
 * Hosts CommodityHomeFragment under a fixed title with a plain BaseViewModel; initData and observe
 * do nothing here.
 */
package com.hyphenate.easeui.jveaseui.store.home

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class CommodityHomeActivity : HasTitleActivity<BaseViewModel>() {

    override fun getTitleString() = "诚信商城"

    override fun getFragment() = CommodityHomeFragment()

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initData() {

    }

    override fun observe() {
    }

}
