/*
 * Binds item_commodity_home rows, showing each CommBean's Type as the drawable of iv_icon, so Type
 * must hold a drawable resource id; null items leave the row unbound.
 */
package com.hyphenate.easeui.jveaseui.store.home.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.basecomponent.bean.CommBean

class CommodityHomeAdapter : JVBaseAdapter<CommBean>(R.layout.item_commodity_home) {
    override fun convert(helper: BaseViewHolder, item: CommBean?) {
        item?.apply {
            helper.setImageResource(R.id.iv_icon, Type)
        }
    }
}
