/*
 * Hosts the one-tap service list screen: a titled activity that supplies a fresh
 * YJServiceListFragment as its content, uses a plain BaseViewModel and shows a fixed title string.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.yjfw

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.ui.enterpriselaw.yjfw.fragment.YJServiceListFragment

class YJServiceListActivity : HasTitleActivity<BaseViewModel>() {
    override fun observe() {}

    override fun initData() {}

    override fun getFragment(): YJServiceListFragment {
        return YJServiceListFragment()
    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun getTitleString(): String {
        return "一键服务"

    }

}
