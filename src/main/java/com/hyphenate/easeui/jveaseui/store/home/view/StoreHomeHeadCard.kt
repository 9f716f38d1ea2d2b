/*
 * Inflates card_store_home_head and does nothing more. It accepts a String model, but bindData,
 * initView and registerListener are empty, so the string is never used.
 */
package com.hyphenate.easeui.jveaseui.store.home.view

import android.content.Context

import com.hyphenate.easeui.R
import com.melsaza.basecomponent.view.JVBaseCard

class StoreHomeHeadCard(context: Context) : JVBaseCard<String>(context) {

    override fun initView() {

    }

    override fun bindData(t: String) {
    }

    override fun registerListener() {

    }

    override fun getLayoutId(): Int {
        return R.layout.card_store_home_head
    }
}
