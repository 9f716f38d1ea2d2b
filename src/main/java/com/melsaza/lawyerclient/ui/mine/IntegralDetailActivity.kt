/*
 * Activity that hosts an IntegralDetailListFragment under a fixed title, using a plain
 * BaseViewModel with no observers or data loading of its own.
 */
package com.melsaza.lawyerclient.ui.mine

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class IntegralDetailActivity : HasTitleActivity<BaseViewModel>(){
    override fun observe() {
    }

    override fun initData() {
    }

    override fun getTitleString(): String = "律币明细"

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun getFragment(): IntegralDetailListFragment = IntegralDetailListFragment()
}
