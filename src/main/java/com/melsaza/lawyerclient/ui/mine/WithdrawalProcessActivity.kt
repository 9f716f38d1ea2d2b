/*
 * Shows WithdrawalProcessFragment under the withdrawal title and adds no data loading or observers
 * of its own.
 */
package com.melsaza.lawyerclient.ui.mine

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.R

class WithdrawalProcessActivity : HasTitleActivity<BaseViewModel>() {
    override fun getTitleString(): String = getString(R.string.draw_money)

    override fun getFragment(): WithdrawalProcessFragment = WithdrawalProcessFragment()


    override fun initData() { }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun observe() { }

    companion object {
        /**
         * Public key constant that this class never reads itself.
         */
        const val BEAN="bean"
    }
}
