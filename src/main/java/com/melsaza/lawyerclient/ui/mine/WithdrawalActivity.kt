/*
 * Shows WithdrawalMoneyFragment under the withdrawal title; the base activity builds the screen
 * from getTitleString and getFragment and adds no loading or observers.
 */
package com.melsaza.lawyerclient.ui.mine

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.lawyerclient.R

class WithdrawalActivity : HasTitleActivity<BaseViewModel>() {
    override fun initData() {

    }

    override fun observe() {

    }

    override fun getTitleString(): String = getString(R.string.draw_money)

    override fun getFragment(): WithdrawalMoneyFragment = WithdrawalMoneyFragment()

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    companion object {
        /**
         * Argument key under which WithdrawalMoneyFragment reads the balance as a string.
         */
        const val MONEY="money"
    }
}
