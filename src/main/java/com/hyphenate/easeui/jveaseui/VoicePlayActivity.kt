/*
 * Titled screen that hosts VoicePlayFragment for a recording picked in the history list. It uses
 * the same blue status bar, white title and white back icon styling as that list screen.
 */
package com.hyphenate.easeui.jveaseui

import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class VoicePlayActivity : HasTitleActivity<BaseViewModel>() {
    companion object {
        /**
         * Key under which the history list passes the chosen HistoryVoiceBean.
         */
        const val DATA_BEAN = "data_bean"
    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun getTitleString(): String = "播放录音"

    override fun observe() {
    }

    override fun initData() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.blue_229)
        immersionBar.titleBarMarginTop(R.id.rl);
        immersionBar.init();
        setTitleColors(R.color.white)
        setBg(R.color.blue_229)
        setLeftImg(R.drawable.icon_back_white)
    }

    override fun getFragment(): VoicePlayFragment = VoicePlayFragment()
}
