/*
 * Hosts CompetitiveFragment under the title "招标信息". initData restyles the title bar: it sets a
 * blue status bar, offsets the title bar below it, hides the divider view, and applies white title
 * text, a blue background and a white back icon.
 */
package com.hyphenate.easeui.jveaseui

import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class CompetitiveActivity : HasTitleActivity<BaseViewModel>() {
    override fun getTitleString(): String {
        return "招标信息"
    }


    override fun initData() {
        // ImmersionBar settings take effect only when init() is called, so init() must run after
        // the setters.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.blue_of33)
        // Adds a top margin the height of the status bar to the view with id rl, so the title bar
        // sits below the status bar.
        immersionBar.titleBarMarginTop(R.id.rl)
        immersionBar.init()

        setCutOffViewHide()
        setTitleColors(R.color.white)
        setBg(R.color.blue_of33)
        setLeftImg(R.drawable.icon_back_white)
    }

    override fun observe() {
    }

    override fun getFragment(): CompetitiveFragment {
        return CompetitiveFragment()
    }

    override fun viewModelClass(): Class<BaseViewModel>? {
        return BaseViewModel::class.java;
    }
}
