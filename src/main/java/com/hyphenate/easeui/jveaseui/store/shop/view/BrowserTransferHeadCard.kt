/*
 * Shows a fixed top layout as a card that is typed for a String but ignores it, since its setup,
 * listener and binding steps are all empty.
 */
package com.hyphenate.easeui.jveaseui.store.shop.view

import android.content.Context

import com.hyphenate.easeui.R
import com.melsaza.basecomponent.view.JVBaseCard

class BrowserTransferHeadCard(context: Context) : JVBaseCard<String>(context) {
    override fun getLayoutId(): Int {
        return R.layout.card_transfer_top
    }

    override fun initView() {

    }

    override fun registerListener() {

    }

    override fun bindData(t: String) {
    }

}
