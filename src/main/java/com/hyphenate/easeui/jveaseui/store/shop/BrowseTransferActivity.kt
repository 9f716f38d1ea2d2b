/*
 * Hosts BrowseTransferFragment under a title bar whose text is the NAME string extra of the
 * launching intent, styled with a white back icon, white title text, a drawable header background
 * and a hidden divider.
 */
package com.hyphenate.easeui.jveaseui.store.shop

import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class BrowseTransferActivity : HasTitleActivity<BaseViewModel>() {
    companion object {
        const val NAME = "name" //专利转让搜索词
    }

    /**
     * Returns null when the intent carries no NAME extra.
     */
    override fun getTitleString(): String? {
        return intent.getStringExtra(NAME)
    }

    override fun getFragment(): BrowseTransferFragment {
        return BrowseTransferFragment()
    }

    override fun observe() {
    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initData() {
        setLeftImg(R.drawable.icon_back_white)
        setTitleColors(R.color.white)
        setHeadBgPic(R.drawable.selector_commit_bg_color_r0)
        setCutOffViewHide()
    }
}
