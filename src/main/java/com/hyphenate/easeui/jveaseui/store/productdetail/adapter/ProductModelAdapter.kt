/*
 * Lists a product's Specificationsmodel options in item_product_model. Every row shows the current
 * price per unit, a struck-through original price, a one-unit minimum and the same fixed
 * flash-sale label.
 */
package com.hyphenate.easeui.jveaseui.store.productdetail.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.Specificationsmodel

class ProductModelAdapter : JVBaseAdapter<Specificationsmodel>(R.layout.item_product_model) {
    override fun convert(helper: BaseViewHolder, item: Specificationsmodel?) {
        item?.let {
            helper.getView<TextView>(R.id.tv_model_name).text =
                item.guige
            helper.getView<TextView>(R.id.tv_model_price_now).text =
                TextUtils.concat(
                    item.xiajia, "/",
                    item.danwei
                )
            helper.getView<TextView>(R.id.tv_model_price).text =
                TextUtils.concat(
                    "￥", item.yuanjia
                )
            // Assigning flags replaces any other paint flags with only strike-through and
            // anti-aliasing. Because it is set on every bind, recycled rows always look the same.
            helper.getView<TextView>(R.id.tv_model_price).paint.flags =
                Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            // The minimum is always "1" plus the unit, whatever the item holds: danwei "箱" gives
            // "1箱起".
            helper.getView<TextView>(R.id.tv_model_min_num).text =
                TextUtils.concat(
                    "1", item.danwei, "起"
                )
            helper.getView<TextView>(R.id.tv_logo).text =
                "限时抢购"
        }
    }

}
