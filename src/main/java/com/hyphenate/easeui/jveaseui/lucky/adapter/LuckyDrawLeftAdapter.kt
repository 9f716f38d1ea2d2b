/*
 * Binds one OrderBean to an item_list_lucky_draw row: a circle-cropped shop image, the shop name,
 * a cancel or delete label chosen from shopstatus, and a price. The price is either a points
 * amount or a yuan amount with two decimal places. Tapping the row opens OrderDetailActivity with
 * the bean, and the cancel, connect, confirm and pay buttons are registered as child clicks for
 * the hosting fragment to handle.
 */
package com.hyphenate.easeui.jveaseui.lucky.adapter

import android.util.Log
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.order.OrderDetailActivity
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.OrderBean
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage

class LuckyDrawLeftAdapter(): JVBaseAdapter<OrderBean>(R.layout.item_list_lucky_draw) {
    override fun convert(helper: BaseViewHolder, item: OrderBean?) {
        item?.apply {
            helper.getView<ImageView>(R.id.img_avatar).loadImage(
                options = ImageOptions().apply {
                    circleCrop = true
                    crop = true
                },url = shopimg
            )
            helper.setText(R.id.tv_name,shopname)
            var list = zshoperordermoney.split(".")
            helper.setText(R.id.tv_cancel, when(shopstatus) {
                0->"取消订单"
                5->"删除订单"
                8->"删除订单"
                else->""
            })
            // setGone here takes a visible flag, so the cancel button shows only for statuses 0, 5
            // and 8, and the confirm button only for status 1.
            helper.setGone(R.id.tv_cancel,(shopstatus==0||shopstatus==8||shopstatus==5))
            helper.setGone(R.id.tv_confirm,(shopstatus==1))
            helper.itemView.setOnClickListener {
                ActivityHelper.start(OrderDetailActivity::class.java, mapOf(OrderDetailActivity.DATA_BEAN_KEY to item))
            }
            helper.addOnClickListener(R.id.tv_cancel, R.id.tv_connect, R.id.tv_confirm, R.id.tv_pay)
            // Order type 1 shows lvcoin with the points-redemption label and hides the pay-process
            // view.
            if (item.ordertype == 1){
                helper.setGone(R.id.tv_pay_process,false)
                var coin = (item.lvcoin).toString()+""
                Log.d("okhttp,coin",coin.toString())
                helper.setText(R.id.tv_price,"//S%18 积分换购//S%36 ${coin}")
            }else{
                helper.setGone(R.id.tv_pay_process,true)
                // Pads the fraction to two digits: "12.5" gives 12 and .50, and "12" has no second
                // part, so getOrElse yields "" and .00. A value such as "12.345" keeps 345
                // unchanged.
                helper.setText(R.id.tv_price,"//S%24￥ //S%36//b${list[0]}////S%18.${if((list.getOrElse(1) { "" }.length == 0))"00" else if((list[1].length == 1)) list[1]+"0" else list[1]}")
            }
        }
    }

}
