/*
 * Hosts MyServerFragment on a titled screen, styled with a blue status bar, a white title and a
 * white back icon.
 */
package com.melsaza.lawyerclient.ui.home

import com.gyf.immersionbar.ImmersionBar
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.R

/**
 * 我服务的企业
 */
class MyServerActivity : HasTitleActivity<BaseViewModel>() {
    override fun getTitleString(): String {
        return "我服务的企业"
    }

    override fun getFragment(): MyServerFragment {
        return MyServerFragment()
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initData() {
        // Colors the status bar and pushes the view R.id.rl below it, so the title bar does not
        // sit under the status bar.
        ImmersionBar.with(this).statusBarColor(R.color.blue_of8).titleBarMarginTop(R.id.rl).init()
        setTitleColors(R.color.white)
        setBg(R.color.blue_of8)
        setLeftImg(R.drawable.icon_back_white)
        setLineGone()
    }

    override fun observe() {
    }
}
