/*
 * Binds ZGoodsList items into item_shop rows and chooses between a lvcoin price and a cash price
 * by the item's zdistricttypename. The cash branch uses the same split-and-pad price formatting as
 * the other store adapters. The struck-through original price is shown in both branches.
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

class ShopAdapter : JVBaseAdapter<ZGoodsList>(R.layout.item_shop) {
    override fun convert(helper: BaseViewHolder, item: ZGoodsList?) {
        if (item != null) {
            // Only the first comma-separated image entry is loaded, e.g. "a.jpg,b.jpg" loads
            // "a.jpg"; an image with no comma is used whole.
            if (item.image.contains(",")){
                val s = item.image.split(",")
                loadImage(helper.getView<ImageView>(R.id.iv_photo), url = s[0])
            }else loadImage(helper.getView<ImageView>(R.id.iv_photo), url = item.image)
            helper.setText(R.id.tv_title, item.name)
            helper.setText(R.id.tv_lvcoin, item.lvcoin)

            // Integer and fraction parts are styled separately; the fraction is padded to two digits
            val s = "${item.nowprice}".split(".")
            // Items whose district name equals this literal show their lvcoin amount in tv_price
            // and hide ll_coin, because tv_price already shows the coin figure.
            if ("兑奖专区" == item.zdistricttypename) {
                helper.setText(R.id.tv_price, "//S%36//b" + item.lvcoin + " ////S%18 律币")
                helper.setGone(R.id.ll_coin, false)
            } else {
                helper.setText(R.id.tv_price,
                    "//S%24￥ //S%36//b" + s[0] +
                            "////S%18." + if (s[1].isEmpty()) "00"
                    else if (s[1].length == 1) s[1] + "0"
                    else s[1])
                // setGone with true makes ll_coin visible next to the cash price. Both branches
                // set the visibility, so a recycled row never keeps the state left by the previous
                // item.
                helper.setGone(R.id.ll_coin, true)
            }

            helper.getView<TextView>(R.id.tv_price_o).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            helper.setText(R.id.tv_price_o, TextUtils.concat("￥","${item.oldprice}"))
        }
    }
}
