/*
 * Binds one purchased good inside an order row: its first image, its name, its quantity, its price
 * and a refund button whose visibility, label and target screen depend on goodsstatus.
 * Coin-exchange goods (ordertype 1) never show the refund button. The specification line appears
 * only for one district type.
 */
package com.hyphenate.easeui.jveaseui.store.order.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.refund.RefundDetailMainActivity
import com.hyphenate.easeui.jveaseui.store.refund.RefundServiceActivity
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.Goodslist
import com.melsaza.basecomponent.core.loadImage

class OrderGoodAdapter : JVBaseAdapter<Goodslist>(R.layout.item_order_good_item) {
    override fun convert(helper: BaseViewHolder, item: Goodslist?) {
        item?.let {
            it.goodsimg?.let {
                // goodsimg may hold several comma-separated images, and only the first is loaded.
                if (it.contains(",")) {
                    val split = it.split(",")
                    helper.getView<ImageView>(R.id.iv_photo).loadImage(split[0])
                } else {
                    helper.getView<ImageView>(R.id.iv_photo).loadImage(it)
                }
            }
            helper.setText(R.id.tv_title, it.goodsname)
            helper.setText(
                R.id.tv_count, TextUtils.concat(
                    "×", it.num.toString()
                )
            )

            if(item.ordertype==1){
                helper.setVisible(R.id.tv_apply_refund, false)

            }else{
                // For other order types, the refund button is visible only for statuses 1, 4, 5, 6
                // and 7.
                helper.setVisible(
                    R.id.tv_apply_refund,
                    it.goodsstatus == 1 || it.goodsstatus == 4 || it.goodsstatus == 5 || it.goodsstatus == 6 || it.goodsstatus == 7
                )
            }
            val findViewById = helper.getView<TextView>(R.id.tv_apply_refund)
            // Statuses 1 and 7 share one label. Any other status leaves the text unchanged.
            when (it.goodsstatus) {
                1 -> findViewById.setText("申请退款")
                4 -> findViewById.setText("退款中")
                5 -> findViewById.setText("退款成功")
                6 -> findViewById.setText("退款失败")
                7 -> findViewById.setText("申请退款")
            }

            val list = it.saleprice.split(".")
            // When there is no dot, the price gets a ".00" fraction. Otherwise the fraction is
            // padded as in the order row, so "8.5" is shown as "8" and "50".
            if (list.size == 1) {
                helper.setText(
                    R.id.tv_price,
                    "//S%24￥ //S%36//b${list[0]}////S%18.00"
                )
            } else {
                helper.setText(
                    R.id.tv_price,
                    "//S%24￥ //S%36//b${list[0]}////S%18.${if (list[1].isEmpty()) "00" else if (list[1].length == 1) list[1] + "0" else list[1]}"
                )
            }
            helper.getView<TextView>(R.id.tv_apply_refund).setOnClickListener {
                // Statuses 1 and 7 start a new refund request. Every other status opens the refund
                // detail screen.
                if (item.goodsstatus == 1||item.goodsstatus == 7) {
                    RefundServiceActivity.startActivity(item)
                } else {
                    RefundDetailMainActivity.startActivity(item)
                }
            }
            // The type line is shown only when specifications is non-empty and zdistricttypename
            // equals the exact string compared below.
            if (TextUtils.isEmpty(it.specifications)) {
                helper.setGone(R.id.tv_type, false)
            } else {
                if(item.zdistricttypename=="爱心扶贫"){
                    helper.setText(R.id.tv_type, it.specifications)
                    helper.setGone(R.id.tv_type, true)
                }else{
                    helper.setGone(R.id.tv_type, false)
                }

            }
        }
    }
}
