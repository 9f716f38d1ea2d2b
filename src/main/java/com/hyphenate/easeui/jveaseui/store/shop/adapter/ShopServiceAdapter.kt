/*
 * Binds ServiceBean items into item_shop_service rows with only the first image, the name and the
 * free-amount banner, and no prices. Taps on tv_ljck go through the adapter's child-click
 * listener, so the hosting screen decides what happens.
 */
package com.hyphenate.easeui.jveaseui.store.shop.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.ServiceBean
import com.melsaza.basecomponent.core.loadImage

class ShopServiceAdapter : JVBaseAdapter<ServiceBean>(R.layout.item_shop_service) {
    override fun convert(helper: BaseViewHolder, item: ServiceBean?) {
        if (item != null) {
            // Only the first comma-separated image entry is loaded, e.g. "a.jpg,b.jpg" loads
            // "a.jpg".
            if (item.image.contains(",")){
                val s = item.image.split(",")
                loadImage(helper.getView<ImageView>(R.id.iv_photo), url = s[0])
            }else loadImage(helper.getView<ImageView>(R.id.iv_photo), url = item.image)
            helper.setText(R.id.tv_title, item.name)

            // Set only when miancash is non-empty and parses to a positive number; otherwise
            // tv_active is cleared.
            if (!TextUtils.isEmpty(item.miancash) && (item.miancash.toDoubleOrNull() ?: 0.0) > 0) helper.setText(R.id.tv_active, TextUtils.concat("今日下单直免", item.miancash,"元！"))
            else helper.setText(R.id.tv_active, "")
            // The child-click registration is inside the null check, so a row bound with a null
            // item gets no listener from this call.
            helper.addOnClickListener(R.id.tv_ljck)
        }
    }
}
