/*
 * Hosts EditPersonalDataFragment under a titled page whose right-hand title text is set to the
 * save string, and tapping that text hands the save over to the fragment.
 */
package com.melsaza.lawyerclient.ui.personaldata

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.R

/**
 * Describe 编辑个人资料页面
 */
class EditPersonalDataActivity : HasTitleActivity<BaseViewModel>() {

    override fun getTitleString(): String = getString(R.string.edit_personal_data)

    override fun getFragment() = EditPersonalDataFragment()

    override fun initData() {
        val string = getString(R.string.save)
        setRightText(string)
    }

    /**
     * The base handler runs first; save() is then called only when the hosted fragment is an
     * EditPersonalDataFragment, so a null or different fragment does nothing.
     */
    override fun rightClick() {
        super.rightClick()
        mFragment?.let {
            if (mFragment is EditPersonalDataFragment) {
                (it as EditPersonalDataFragment).save()
            }
        }
    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun observe() {

    }
}
