/*
 * Card view built on JVBaseCard and typed on Goodsdetail, for the logistics section of an order,
 * whose layout comes from card_order_logistics through getLayoutId.
 */
package com.hyphenate.easeui.jveaseui.store.order.view

import android.content.Context
import android.util.AttributeSet

import com.hyphenate.easeui.R
import com.melsaza.basecomponent.bean.store.Goodsdetail
import com.melsaza.basecomponent.view.JVBaseCard

/**
 * 物流信息部分卡片
 */
class OrderLogisticsCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    JVBaseCard<Goodsdetail>(context, attrs, defStyleAttr) {


    /**
     * The card's whole look depends on this resource id, so pointing it at another layout changes
     * every view the card shows.
     */
    override fun getLayoutId(): Int {
        return R.layout.card_order_logistics
    }



    override fun initView() {

    }

    override fun bindData(t: Goodsdetail) {

    }

    override fun registerListener() {

    }

}
