/*
 * Card view built on JVBaseCard and typed on Goodslist, for an ordered item's message section,
 * whose layout comes from card_order_comment through getLayoutId.
 */
package com.hyphenate.easeui.jveaseui.store.order.view

import android.content.Context
import android.util.AttributeSet

import com.hyphenate.easeui.R
import com.melsaza.basecomponent.bean.store.Goodslist
import com.melsaza.basecomponent.view.JVBaseCard

/**
 * 订单商品信息-留言信息卡片
 */
class OrderCommentCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    JVBaseCard<Goodslist>(context, attrs, defStyleAttr) {


    /**
     * The card's whole look depends on this resource id, so pointing it at another layout changes
     * every view the card shows.
     */
    override fun getLayoutId(): Int {
        return R.layout.card_order_comment
    }



    override fun initView() {

    }

    override fun bindData(t: Goodslist) {

    }

    override fun registerListener() {

    }

}
