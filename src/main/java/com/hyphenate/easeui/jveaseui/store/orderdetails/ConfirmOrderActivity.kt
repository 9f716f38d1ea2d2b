/*
 * Sets up the order-confirmation screen through HasTitleActivity hooks: a plain BaseViewModel
 * class, a fixed title, and a ConfirmOrderFragment that holds the content, while initData and
 * observe do nothing.
 */
package com.hyphenate.easeui.jveaseui.store.orderdetails

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

class ConfirmOrderActivity : HasTitleActivity<BaseViewModel>() {

    companion object {
        const val ORDER_LIST = "order_list"
        const val COIN_TOTAL = "coin_total"
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getTitleString(): String {
        return "确认订单"
    }

    /**
     * Each call builds a new fragment instance rather than reusing one.
     */
    override fun getFragment(): ConfirmOrderFragment {
        return ConfirmOrderFragment()
    }

    override fun initData() {
    }

    override fun observe() {
    }
}
