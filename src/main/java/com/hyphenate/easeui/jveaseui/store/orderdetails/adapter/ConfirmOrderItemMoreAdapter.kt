/*
 * Renders a Customparameters entry in the confirm-order row layout. It loads the first of the
 * comma-separated images and writes name, quantity, price and an optional coin amount. It always
 * shows the guige text. Unlike the goods adapters, it reads only the image field, and the price
 * comes from price.
 */
package com.hyphenate.easeui.jveaseui.store.orderdetails.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.Customparameters
import com.melsaza.basecomponent.core.loadImage

class ConfirmOrderItemMoreAdapter : JVBaseAdapter<Customparameters?>(R.layout.item_confirm_order_item) {
    override fun convert(helper: BaseViewHolder, item: Customparameters?) {
        item?.let {
            if (it.image != null) {
                if (it.image.contains(",")) {
                    val split = it.image.split(",")
                    helper.getView<ImageView>(R.id.iv_photo).loadImage(null, null, split[0], null)
                } else {
                    helper.getView<ImageView>(R.id.iv_photo).loadImage(null, null, it.image, null)
                }
            }
            helper.setText(R.id.tv_title, it.name)
            helper.setText(R.id.tv_count, "x " + it.num)
            setPrice(helper, it.price)
            // A null or empty coin collapses the coin row; otherwise the row is shown with the
            // coin text.
            if (TextUtils.isEmpty(it.coin)) {
                helper.setGone(R.id.ll_coin, false)
            } else {
                helper.setGone(R.id.ll_coin, true)
                helper.setText(R.id.tv_lvCoin, it.coin)
            }
            helper.setText(R.id.tv_guige,it.guige)
            // setVisible with true makes the spec line visible even when guige is empty.
            helper.setVisible(R.id.tv_guige,true)
        }
    }

    private fun setPrice(helper: BaseViewHolder, total: String) {
        // Uses the same two-digit padding as the goods adapter: "8.5" yields 8 and 50, and "8"
        // yields 8 and 00.
        val split = total.split(".")
        if(split.size>1){
            helper.setText(R.id.tv_price, "//S%24￥ //S%36//b" + split[0] + "////S%18." + if (split[1].isEmpty()) "00" else if (split[1].length == 1) split[1] + "0" else split[1])

        }else{
            helper.setText(R.id.tv_price, "//S%24￥ //S%36//b" + total + "////S%18.00")

        }

    }
}
