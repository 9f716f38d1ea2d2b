/*
 * Titled screen that hosts MyVipClientFragment and takes its title from R.string.my_vip_client.
 */
package com.melsaza.lawyerclient.ui.mine

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.R

class MyVipClientActivity:HasTitleActivity<BaseViewModel>() {
    override fun getTitleString() = getString(R.string.my_vip_client)

    override fun getFragment() = MyVipClientFragment()

    override fun initData() {

    }

    override fun observe() {

    }

    override fun viewModelClass() = BaseViewModel::class.java
}
