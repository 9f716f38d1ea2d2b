/*
 * Hosts MyReleaseFragment under the shared title bar with an empty title. initData makes the bars
 * transparent, with light status-bar text, a white back icon and a white title, and hides the
 * cut-off view.
 */
package com.hyphenate.easeui.ui

import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class MyReleaseActivity : HasTitleActivity<BaseViewModel>() {
    companion object{
        const val DATA_VIP_CARD="vipCard"
    }

    override fun getFragment(): MyReleaseFragment {
        return MyReleaseFragment()
    }

    override fun getTitleString(): String {

return ""
    }

    override fun initData() {
        val bar = ImmersionBar.with(this)
        // titleBarMarginTop pushes cl_title below the status bar, since the transparent bars let
        // content draw behind them.
        bar.statusBarDarkFont(false,0.2f).transparentNavigationBar().titleBarMarginTop(R.id.cl_title).init()
        bar.init()
        setCutOffViewHide()
       setLeftImg(R.drawable.icon_back_white )
        setTitleColors(R.color.white)
    }

    override fun observe() {

    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel ::class.java!!
    }
}
