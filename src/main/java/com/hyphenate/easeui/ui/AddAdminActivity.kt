/*
 * Hosts AddAdminFragment in a titled activity with a transparent status bar, dark status-bar icons
 * and the title bar pushed below the status bar. The overrides give the base class its fragment
 * and title text, and observe is left empty.
 */
package com.hyphenate.easeui.ui

import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

/**
 * 添加管理员
 */
class AddAdminActivity : HasTitleActivity<BaseViewModel>() {
    override fun getFragment(): AddAdminFragment = AddAdminFragment()

    override fun initData() {
        // The transparent status-bar colour and the top margin on R.id.rl together keep the title
        // bar from sitting under the status bar.
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(true,0.2f)
            titleBarMarginTop(R.id.rl)
            init()
        }.init()
        setCutOffViewHide()
        setBg(R.color.transparent)
        setLeftImg(R.drawable.icon_back)
        setTitleColors(R.color.black)
    }

    override fun getTitleString(): String  =  "添加管理员"

    override fun observe() {

    }

    override fun viewModelClass() = BaseViewModel::class.java

    companion object

}
