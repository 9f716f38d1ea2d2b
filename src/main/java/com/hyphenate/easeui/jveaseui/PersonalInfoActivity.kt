/*
 * Hosts PersonalFragment under the title "人员信息" with a blue status and title bar and a white back
 * icon. It announces on the "administration" event channel when the user backs out.
 */
package com.hyphenate.easeui.jveaseui

import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeui.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class PersonalInfoActivity : HasTitleActivity<BaseViewModel>()  {
    /**
     * Argument keys matching those PersonalFragment reads; GROUP_ID and USER_HX_ID must be present
     * for its pages to be built.
     */
    companion object{
        const val DATA_X = "dataX"
        const val COMPANY_NAME = "companyName"
        const val USER_HX_ID = "userHxId"
        const val GROUP_ID = "group_id"
    }
    override fun getFragment():PersonalFragment=PersonalFragment()
    override fun initData() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.blue_of8)
            .titleBarMarginTop(R.id.rl)
            .init()
        setTitleColors(R.color.white)
        setBg(R.color.blue_of8)
        setLeftImg(R.drawable.icon_back_white)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Posts true after the base back handling; leaving the screen by any other route posts
        // nothing.
        LiveEventBus.get("administration", Boolean::class.java)
            .post(true)
    }
    override fun getTitleString() = "人员信息"

    override fun observe() {
    }

    override fun viewModelClass() = BaseViewModel::class.java
}
