/*
 * Inflates a fixed about layout and pairs it with the plain BaseViewModel, so it holds no logic of
 * its own.
 */
package com.melsaza.lawyerclient.ui.aboutus

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.lawyerclient.R

class AboutFragment : BaseVmFragment<BaseViewModel>() {

    override fun layoutRes(): Int {
        return R.layout.fragment_mine_about_jianlv
    }

    override fun viewModelClass(): Class<BaseViewModel>  = BaseViewModel::class.java

}
