/*
 * Hosts SGVPFragment under the member message title. initData gives it a transparent status bar
 * with dark icons, moves the title bar below the status bar, and applies a full background image
 * with a white title and back arrow.
 */
package com.melsaza.lawyerclient.ui.home

import com.gyf.immersionbar.ImmersionBar
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.R

class SpellGroupPagerActivity:HasTitleActivity<BaseViewModel>() {
    override fun getTitleString() = getString(R.string.member_message)
    override fun getFragment()=SGVPFragment()
    override fun viewModelClass(): Class<BaseViewModel> {
    return BaseViewModel::class.java
    }
   override fun initData() {
       ImmersionBar.with(this).apply{
           statusBarColor(R.color.transparent)
           statusBarDarkFont(true,0.2f)
           titleBarMarginTop(R.id.rl)
           init()
       }.init()
       setCutOffViewHide()
       setAllBgPic(R.mipmap.icon_detail_bg)
       setBg(R.color.transparent)
       setLeftImg(R.drawable.icon_back_white)
       setTitleColors(R.color.white)
   }
    /**
     * Left empty because this screen's plain BaseViewModel has nothing to observe.
     */
    override fun observe() {
    }





}
