/*
 * Wraps a ClassifyServiceCard as a service header. The label list passed to bindData is kept and
 * forwarded to the inner card, and each selected tab posts its label to subscribers of
 * refresh_shop_service.
 */
package com.hyphenate.easeui.jveaseui.store.shop.view

import android.content.Context

import com.hyphenate.easeui.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.view.JVBaseCard

class StoreServiceHeadCard : JVBaseCard<List<String>> {
    constructor(context: Context) : super(context)

    private var list: List<String>? = null

    override fun getLayoutId(): Int {
        return R.layout.card_store_service_head
    }

    override fun initView() {
        findViewById<ClassifyServiceCard>(R.id.classify).setClickTabLayoutListener(object :
            ClassifyServiceCard.ClickTabLayoutListener {
            override fun onTabLayoutIndex(position: Int) {
                // The list is null until bindData runs, and in that case the selection is dropped.
                list?.let {
                    LiveEventBus.get("refresh_shop_service", String::class.java).post(it[position])
                }
            }

            override fun onFiltrateTab() {
            }
        })
    }

    override fun registerListener() {

    }

    override fun bindData(t: List<String>) {
        list = t
        findViewById<ClassifyServiceCard>(R.id.classify).bindData(t)
    }


}
