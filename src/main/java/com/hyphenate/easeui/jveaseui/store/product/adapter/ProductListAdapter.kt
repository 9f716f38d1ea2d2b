/*
 * Binds one product card. It loads a circle-cropped shop logo and the cover image, sets the name
 * and shop name, and shows a struck-through old price only when it is not zero. Zone names then
 * decide whether the price is shown in coins or currency, whether the coin row and price block
 * appear, and which badges are shown. Every branch sets both the shown and the hidden state, so a
 * recycled row keeps nothing from the item it showed before.
 */
package com.hyphenate.easeui.jveaseui.store.product.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.ProductListBean
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage

/**
 * 商品列表适配器
 */
class ProductListAdapter : JVBaseAdapter<ProductListBean>(R.layout.item_product_list) {
    override fun convert(helper: BaseViewHolder, item: ProductListBean?) {
        // A null item binds nothing.
        item?.let {
            helper.getView<ImageView>(R.id.img_logo)
                .loadImage(null, null, it.shopimage, ImageOptions().apply {
                    circleCrop = true
                    crop = true
                })
            helper.getView<ImageView>(R.id.img_product)
                .loadImage(null, null, item.goodscover, null)
            helper.setText(R.id.tv_name, it.name)
            helper.setText(R.id.tv_shop_name, it.shopname)
            helper.setText(R.id.tv_old_price, TextUtils.concat("￥",it.oldprice.toString()))
            helper.getView<TextView>(R.id.tv_old_price).apply {
                // Assigning instead of or-ing replaces all existing paint flags with just
                // strike-through and anti-alias.
                paint.flags =
                    Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG; // 添加中划线
            }
            // Compares the printed value, so an old price of 0.0 hides the view and 12.5 shows it.
            if (TextUtils.equals(item.oldprice.toString(), "0.0")) { // 原价隐藏
                helper.setVisible(R.id.tv_old_price, false)
            } else {
                helper.setVisible(R.id.tv_old_price, true)
            }
            if (item.zdistricttypename == "兑奖专区"){
                helper.setVisible(R.id.tv_old_price, !TextUtils.equals(item.oldprice.toString(), "0.0"))
                // The coin zone shows lvcoin in the main price slot and hides the separate coin
                // row.
                helper.setText(R.id.tv_price_left, "律币")
                helper.setText(R.id.tv_price, it.lvcoin)
                helper.setGone(R.id.ll_coin, false)
            } else{
                helper.setVisible(R.id.tv_old_price, !TextUtils.equals(item.oldprice.toString(), "0.0"))
                helper.setText(R.id.tv_price_left, "￥")
                helper.setText(R.id.tv_price, it.nowprice.toString())
                // Outside the coin zone, the currency price goes in the main slot and lvcoin goes
                // in the coin row below.
                helper.setText(R.id.tv_lvcoin, it.lvcoin)
                if (item.zdistricttypename == "诚信服务"){  // 诚信服务隐藏底部律币
                    helper.setGone(R.id.ll_coin, false)
                }else{
                    helper.setGone(R.id.ll_coin, true)
                }
            }
            if (item.zdistricttypename == "诚信服务") {  // 诚信服务专区金额隐藏
                // setVisible(false) makes the price block invisible but keeps its space, while the
                // badge and label below use gone.
                helper.setVisible(R.id.ll_price, false)
                helper.setGone(R.id.img_cxfw, true)
                helper.setGone(R.id.tv_jrsj, true)
            } else {
                helper.setVisible(R.id.ll_price, true)
                helper.setGone(R.id.img_cxfw, false)
                helper.setGone(R.id.tv_jrsj, false)
            }
            if (item.zdistricttypename == "正版正货") {
                helper.setGone(R.id.img_zbzh, true)
            } else {
                helper.setGone(R.id.img_zbzh, false)
            }
        }
    }
}
