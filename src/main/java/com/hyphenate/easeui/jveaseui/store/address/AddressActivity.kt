/*
 * Hosts AddressFragment under a fixed title and adds a bottom bar for creating an address. A tap
 * on that bar starts CreateAddressActivity with no extras, so the new screen falls back to its
 * CREATE_ADDRESS mode.
 */
package com.hyphenate.easeui.jveaseui.store.address

import android.widget.LinearLayout

import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.BaseViewModel
import com.melsaza.basecomponent.base.HasTitleActivity
import com.melsaza.basecomponent.core.ActivityHelper

class AddressActivity : HasTitleActivity<BaseViewModel>(){

    override fun getTitleString(): String {
        return "地址选择"
    }

    override fun getFragment(): AddressFragment = AddressFragment()

    override fun viewModelClass(): Class<BaseViewModel>? {
        return BaseViewModel::class.java
    }

    override fun observe() {

    }

    override fun initData() {
        // The bottom layout must be added first, so that ll_create_address exists before it is
        // looked up.
        addBottomView(R.layout.layout_add_address)
        findViewById<LinearLayout>(R.id.ll_create_address).setOnClickListener {
            ActivityHelper.start(CreateAddressActivity::class.java)
        }
    }
}
