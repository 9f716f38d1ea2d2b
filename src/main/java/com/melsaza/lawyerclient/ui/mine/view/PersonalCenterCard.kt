/*
 * Card that only inflates the personal-center title layout. It reads no data and sets no
 * listeners, so its initView, bindData and registerListener bodies stay empty.
 */
package com.melsaza.lawyerclient.ui.mine.view

import android.content.Context

import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R

/**
 * @description: 个人中心-标题
 */
class PersonalCenterCard(context:Context):JVBaseCard<Unit>(context) {

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_title
    }

    override fun initView() {

    }

    override fun bindData(t: Unit) {

    }

    override fun registerListener() {
        
    }
}
