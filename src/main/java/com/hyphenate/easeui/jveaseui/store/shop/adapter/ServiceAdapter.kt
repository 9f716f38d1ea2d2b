/*
 * Binds each ServiceBean into an item_service row: the first image, the name, a struck-through old
 * price, a markup-styled current price, the lvcoin amount and an optional free-amount banner. The
 * base adapter calls convert once per bound row, and convert does nothing for a null item. A tap
 * on tv_ljzx is not handled here; it is reported through the adapter's child-click listener.
 */
package com.hyphenate.easeui.jveaseui.store.shop.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.ServiceBean
import com.melsaza.basecomponent.core.loadImage

class ServiceAdapter : JVBaseAdapter<ServiceBean>(R.layout.item_service) {
    override fun convert(helper: BaseViewHolder, item: ServiceBean?) {
        if (item != null) {
            // When image holds several comma-separated entries, only the first is loaded, e.g.
            // "a.jpg,b.jpg" loads "a.jpg"; otherwise the whole string is used.
            if (item.image.contains(",")){
                val s = item.image.split(",")
                loadImage(helper.getView<ImageView>(R.id.iv_photo), url = s[0])
            }else loadImage(helper.getView<ImageView>(R.id.iv_photo), url = item.image)
            helper.setText(R.id.tv_title, item.name)

            // Assigning flags replaces any flags already on the paint, so the old price keeps only
            // strikethrough and anti-aliasing.
            helper.getView<TextView>(R.id.tv_oldprice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            helper.setText(R.id.tv_oldprice, TextUtils.concat("￥","${item.oldprice}"))

            // Integer and fraction parts are styled separately; the fraction is padded to two digits
            val s = "${item.nowprice}".split(".")
            // Worked example: nowprice 12.5 splits into "12" and "5", which gives the fraction
            // "50", while 12.345 keeps "345" as it is.
            helper.setText(R.id.tv_price,
                "//S%24￥ //S%36//b" + s[0] +
                        "////S%18." + if (s[1].isEmpty()) "00"
                        else if (s[1].length == 1) s[1] + "0"
                        else s[1])

            helper.setText(R.id.tv_jifeng,"//S%36//b" + item.lvcoin + "////S%18 律币")
            // Set only when miancash is non-empty and parses to a positive number; otherwise
            // tv_active is cleared.
            if (!TextUtils.isEmpty(item.miancash) && (item.miancash.toDoubleOrNull() ?: 0.0) > 0) helper.setText(R.id.tv_active, TextUtils.concat("今日下单直免", item.miancash,"元！"))
            else helper.setText(R.id.tv_active, "")
            helper.addOnClickListener(R.id.tv_ljzx)
        }
    }
}
