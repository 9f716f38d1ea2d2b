/*
 * Hosts a single MyEnterpriseFragment under a titled bar with a blue status bar, white title,
 * white back icon and no divider line.
 */
package com.melsaza.lawyerclient.ui.home

import com.gyf.immersionbar.ImmersionBar
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.R

class MyEnterpriseActivity : HasTitleActivity<BaseViewModel>() {

    override fun viewModelClass() = BaseViewModel::class.java

    override fun getFragment(): MyEnterpriseFragment {
        // -1 and an empty group id are passed instead of a real type and group.
        return MyEnterpriseFragment(-1,"")
    }

    override fun initData() {

        var immersionBar = ImmersionBar.with(this)
        // The title bar layout rl is pushed below the status bar so they don't overlap.
        immersionBar.statusBarColor(R.color.blue_of8)
            .titleBarMarginTop(R.id.rl)

            .init()

        setTitleColors(R.color.white)

        setBg(R.color.blue_of8)
        setLeftImg(R.drawable.icon_back_white)
        setLineGone()

    }

    override fun observe() {

    }

    /**
     * Fixed title string shown in the bar.
     */
    override fun getTitleString(): String {
       return "查看企业"
    }
}
