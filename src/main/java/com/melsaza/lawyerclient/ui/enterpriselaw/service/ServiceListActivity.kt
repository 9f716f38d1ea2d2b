/*
 * Shows a titled screen whose title comes from the TITLE extra, or is empty when that extra is
 * absent. Its body is a ServiceListFragment built from the TYPE extra, which defaults to 0. The
 * screen loads no data and observes nothing itself.
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.service

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.ui.enterpriselaw.service.fragment.ServiceListFragment

/**
 * 作用 检测列表列表
 */
class ServiceListActivity : HasTitleActivity<BaseViewModel>() {
    override fun getTitleString(): String {
        return intent.getStringExtra(TITLE)?: ""
    }

    override fun getFragment(): ServiceListFragment {
        return ServiceListFragment(intent.getIntExtra(TYPE, 0))
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initData() {
    }

    override fun observe() {
    }

    companion object{
        const val TYPE = "type"
        const val TITLE = "title"
    }

}
