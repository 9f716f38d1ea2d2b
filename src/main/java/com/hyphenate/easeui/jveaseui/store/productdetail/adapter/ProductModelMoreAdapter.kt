/*
 * Binds each product specification row to the item layout: name, wholesale price per unit,
 * crossed-out original price, minimum order quantity and a fixed "限时批发" label. A null item skips
 * binding, so a recycled row keeps its previous texts.
 */
package com.hyphenate.easeui.jveaseui.store.productdetail.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.Specificationsmodel

class ProductModelMoreAdapter  : JVBaseAdapter<Specificationsmodel>(R.layout.item_product_model) {
    override fun convert(helper: BaseViewHolder, item: Specificationsmodel?) {
        item?.let {
            helper.getView<TextView>(R.id.tv_model_name).text = it.guige
            helper.getView<TextView>(R.id.tv_model_price_now).text = TextUtils.concat(it.pifa , "/" ,it.danwei )
            helper.getView<TextView>(R.id.tv_model_price).text = TextUtils.concat("￥" ,it.yuanjia )
            // setFlags replaces the paint's whole flag set, so anti-aliasing has to be passed
            // again together with the strike-through flag.
            helper.getView<TextView>(R.id.tv_model_price).paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG )

            // The three parts are joined with no separator: a pifanum of "10" and a danwei of "箱"
            // give "10箱起".
            helper.getView<TextView>(R.id.tv_model_min_num).text = TextUtils.concat(it.pifanum , it.danwei ,"起" )
            helper.getView<TextView>(R.id.tv_logo).text = "限时批发"
        }
    }

}
