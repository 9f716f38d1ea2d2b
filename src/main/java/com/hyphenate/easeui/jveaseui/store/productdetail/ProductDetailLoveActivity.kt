/*
 * Replaces the parent's head with a love head card and a specification card, and keeps the
 * location and evaluation cards. It records the chosen sale type so the cart dialog opens for that
 * type.
 */
package com.hyphenate.easeui.jveaseui.store.productdetail

import android.widget.LinearLayout
import com.hyphenate.easeui.jveaseui.store.dialog.AddCartBottomMoreModelDialog
import com.hyphenate.easeui.jveaseui.store.productdetail.view.ProduceDLoveHeadCard
import com.hyphenate.easeui.jveaseui.store.productdetail.view.ProduceModelBodyCard
import com.melsaza.basecomponent.bean.store.Goodsdetail

/**
 * Detail of a "爱心扶贫" product, sold per specification: the head switches between wholesale
 * (type 0, pifa prices) and single (type 1, xiajia prices), and the specification list and the
 * cart dialog follow the chosen type.
 */
class ProductDetailLoveActivity : ProductDetailActivity() {

    companion object {
        fun startActivity(id: Int, business: String) {
            // Passes an empty shop name, so the parent's service branch never applies.
            ProductDetailActivity.start(ProductDetailLoveActivity::class.java, id, business, "")
        }
    }

    /**
     * Starts at 0, wholesale, until the head card reports a tap.
     */
    private var selectType = 0
    /**
     * This is a separate dialog from the parent's private mCartDialog and is used by this class's
     * showCartDialog.
     */
    private val mCartDialog by lazy { AddCartBottomMoreModelDialog() }
    private val loveHeadCard by lazy { ProduceDLoveHeadCard(this) }
    private val modelCard by lazy { ProduceModelBodyCard(this) }

    override fun addHead(content: LinearLayout) {
        loveHeadCard.setCallBackListener(object : ProduceDLoveHeadCard.CallBackListener {
            override fun click() = contactKefu()

            override fun getMoreClick() = changeType(0)

            override fun getOneClick() = changeType(1)
        })
        content.addView(loveHeadCard)
        content.addView(modelCard)
        addBodyCards(content)
    }

    /**
     * The head price, the specification list and the stored type change together, so the dialog
     * opens with what the head shows. For example, getOneClick passes 1, which gives single
     * prices.
     */
    private fun changeType(type: Int) {
        selectType = type
        loveHeadCard.changePrice(type)
        modelCard.changeModel(type)
    }

    override fun bindHead(detail: Goodsdetail) {
        loveHeadCard.bindData(detail)
        modelCard.bindData(detail)
    }

    override fun showCartDialog(detail: Goodsdetail, mode: Int) {
        mCartDialog.show(supportFragmentManager, detail, selectType, mode)
    }
}
