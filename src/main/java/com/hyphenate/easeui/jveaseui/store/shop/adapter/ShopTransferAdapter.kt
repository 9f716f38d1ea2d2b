/*
 * Fills each item_shop_transfer row with a ShopTransferBean's fields as plain text. It adds a
 * 1-based row number and registers tv_connect as a child-click target, so the hosting screen
 * handles the tap.
 */
package com.hyphenate.easeui.jveaseui.store.shop.adapter

import android.text.TextUtils
import android.util.Log

import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.store.ShopTransferBean

class ShopTransferAdapter : JVBaseAdapter<ShopTransferBean>(R.layout.item_shop_transfer) {
    override fun convert(helper: BaseViewHolder, item: ShopTransferBean?) {
        if (item != null) {
            Log.d("okhttp","序号${helper.adapterPosition}")
            // The number comes from data.indexOf, which matches by equals. Two equal beans
            // therefore both show the first match's position; an item at index 2 shows "3".
            helper.setText(R.id.tv_position, (data.indexOf(item) + 1).toString())
            helper.setText(R.id.tv_number, item.patentno)
            helper.setText(R.id.tv_state, item.type)
            helper.setText(R.id.tv_city, item.patentregion)
            helper.setText(R.id.tv_area, item.patentfield)
            helper.setText(R.id.tv_time, item.jiaotime)
            // The price is prefixed with the yen sign and converted to a String before it is set.
            helper.setText(R.id.tv_price, TextUtils.concat("￥", item.price).toString())
            helper.setText(R.id.tv_now_state, item.zhuanstate)
            helper.addOnClickListener(R.id.tv_connect)

        }
    }
}
