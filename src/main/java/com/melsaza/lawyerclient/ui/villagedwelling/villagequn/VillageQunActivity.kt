/*
 * Hosts VillageQunFragment under a fixed title with the plain BaseViewModel; its own data and
 * observe hooks are empty, so the list work lives in the fragment.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.villagequn

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class VillageQunActivity:HasTitleActivity<BaseViewModel>(){
    override fun initData() {
    }

    override fun observe() {
    }

    override fun viewModelClass(): Class<BaseViewModel> =BaseViewModel::class.java

    override fun getFragment(): VillageQunFragment =VillageQunFragment()

    override fun getTitleString(): String = "社区群列表"
}
