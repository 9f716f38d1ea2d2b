package com.hyphenate.easeui.jveaseui.store.order

import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity

/**
 * The store's order list as its own screen, opened from the store home and after a payment.
 */
class OrderActivity : HasTitleActivity<BaseViewModel>() {
    override fun getTitleString() = "我的订单"

    override fun getFragment() = OrderNewFragment()

    override fun viewModelClass() = BaseViewModel::class.java
}
