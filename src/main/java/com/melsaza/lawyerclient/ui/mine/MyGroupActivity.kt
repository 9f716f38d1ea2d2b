/*
 * Titled screen that hosts MyGroupFragment on a light gray background, with the divider hidden.
 */
package com.melsaza.lawyerclient.ui.mine

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.R

class MyGroupActivity:HasTitleActivity<BaseViewModel>() {
    override fun getTitleString() = getString(R.string.my_group)

    override fun getFragment() = MyGroupFragment()

    override fun initData() {
        // Initial styling is applied in initData, since the base class leaves it to subclasses.
        setBgPic(R.color.gray_ee)
        setCutOffViewHide()
    }

    override fun observe() {

    }

    override fun viewModelClass() = BaseViewModel::class.java
}
