/*
 * Binds ZGoodsList items into the compact item_shop_small layout: the first image, the name, a
 * markup-styled cash price and the struck-through original price. It matches ShopAdapter's cash
 * branch, but it has no district check, no lvcoin field and no click targets.
 */
package com.hyphenate.easeui.jveaseui.store.shop.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.ZGoodsList
import com.melsaza.basecomponent.core.loadImage

class ShopSmallAdapter : JVBaseAdapter<ZGoodsList>(R.layout.item_shop_small) {
    override fun convert(helper: BaseViewHolder, item: ZGoodsList?) {
        if (item != null) {
            if (item.image.contains(",")){
                val s = item.image.split(",")
                loadImage(helper.getView<ImageView>(R.id.iv_photo), url = s[0])
            }else loadImage(helper.getView<ImageView>(R.id.iv_photo), url = item.image)
            helper.setText(R.id.tv_title, item.name)

            // Integer and fraction parts are styled separately; the fraction is padded to two digits
            val s = "${item.nowprice}".split(".")
            // For nowprice 8.0 the parts are "8" and "0", so the one-digit fraction is padded to
            // "00"; a fraction of "25" is kept unchanged.
            helper.setText(R.id.tv_price,
                "//S%24￥ //S%28//b" + s[0] +
                            "////S%18." + if (s[1].isEmpty()) "00"
                                      else if (s[1].length == 1) s[1] + "0"
                                      else s[1])

            // Assigning flags overwrites the paint's existing flags, so tv_price_o keeps only
            // strikethrough and anti-aliasing.
            helper.getView<TextView>(R.id.tv_price_o).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            helper.setText(R.id.tv_price_o, TextUtils.concat("￥","${item.oldprice}"))
        }
    }
}
