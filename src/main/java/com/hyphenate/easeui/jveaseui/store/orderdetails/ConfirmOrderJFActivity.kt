/*
 * Same HasTitleActivity setup as ConfirmOrderActivity, but it hosts ConfirmOrderJFFragment and
 * declares only the ORDER_LIST key, without COIN_TOTAL.
 */
package com.hyphenate.easeui.jveaseui.store.orderdetails

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class ConfirmOrderJFActivity : HasTitleActivity<BaseViewModel>() {

    companion object {
        const val ORDER_LIST = "order_list"
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getTitleString(): String {
        return "确认订单"
    }

    /**
     * Each call returns a new ConfirmOrderJFFragment, and initData and observe below stay empty.
     */
    override fun getFragment(): ConfirmOrderJFFragment {
        return ConfirmOrderJFFragment()
    }

    override fun initData() {
    }

    override fun observe() {
    }
}
