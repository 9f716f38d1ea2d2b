/*
 * Card for the settings entry. Its click listener is attached in initView, not registerListener,
 * and opens SettingsActivity through ActivityHelper with no extras; bindData ignores its Unit
 * argument.
 */
package com.melsaza.lawyerclient.ui.mine.view

import android.content.Context
import android.widget.RelativeLayout

import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.settings.SettingsActivity

/**
 * @description: 设置
 */
class SettingCard(context:Context):JVBaseCard<Unit>(context) {
    override fun getLayoutId(): Int {
        return R.layout.activity_mine_setting
    }

    override fun initView() {
        findViewById<RelativeLayout>(R.id.rl_setting).setOnClickListener {
            ActivityHelper.start(SettingsActivity::class.java)
        }

    }

    override fun bindData(t: Unit) {

    }

    override fun registerListener() {
        
    }
}
