/*
 * Titled screen that hosts VoiceHistoryListFragment with a blue_229 status bar and background,
 * white title text and a white back icon.
 */
package com.hyphenate.easeui.jveaseui

import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class VoiceHistoryListActivity : HasTitleActivity<BaseViewModel>() {
    companion object {
        const val DATA_GROUP_ID = "data_group_id"
    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun getTitleString(): String = "历史录音"

    override fun observe() {
    }

    override fun initData() {
        // Tints the status bar and offsets view rl below it. init comes last because it applies
        // the chained settings.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.blue_229)
        immersionBar.titleBarMarginTop(R.id.rl);
        immersionBar.init();
        setTitleColors(R.color.white)
        setBg(R.color.blue_229)
        setLeftImg(R.drawable.icon_back_white)
    }

    override fun getFragment(): VoiceHistoryListFragment = VoiceHistoryListFragment()
}
